package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SetPlayer")
data class SetPlayer(
    val player: PlayerConfig,
) : ConfigOp {
    /**
     * Replaces all player settings at once; earlier values are not merged.
     */
    override fun apply(config: LocalConfig): LocalConfig = config.copy(player = player)
}
