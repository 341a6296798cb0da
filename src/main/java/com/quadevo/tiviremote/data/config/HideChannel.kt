package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HideChannel")
data class HideChannel(val accountId: String, val streamId: Long) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.withAccount(accountId) {
            // Hiding a channel that is already hidden returns the prefs unchanged, with no
            // duplicate id.
            if (streamId in hiddenStreamIds) this else copy(hiddenStreamIds = hiddenStreamIds + streamId)
        }
}
