package unnamed

import com.quadevo.tiviremote.data.config.ConfigOp

/** Told of the ops that changed the local config, after they were saved. */
fun interface ConfigChangeListener {
    fun onConfigChanged(ops: List<ConfigOp>)
}
