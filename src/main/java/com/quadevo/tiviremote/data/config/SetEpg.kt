package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SetEpg")
data class SetEpg(
    val epg: EpgConfig,
) : ConfigOp {
    /**
     * Replaces the EPG config wholesale; other LocalConfig fields are kept by copy.
     */
    override fun apply(config: LocalConfig): LocalConfig = config.copy(epg = epg)
}
