package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SetLocks")
data class SetLocks(
    val locks: LockConfig,
) : ConfigOp {
    /**
     * The whole lock config is swapped in; nothing merges with old locks.
     */
    override fun apply(config: LocalConfig): LocalConfig = config.copy(locks = locks)
}
