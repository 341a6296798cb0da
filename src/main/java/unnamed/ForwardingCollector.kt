package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * R8-merged collector: [kind] 0 runs the pending remote commands at each event of the device's command stream
 * ([target] the runner); 4 emits each value on to the collector [target] (emitAll).
 */
class ForwardingCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) (target as TypedHolder).runPending() else (target as FlowCollector<Any?>).emit(value)
    }
}
