package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AddFavorite")
data class AddFavorite(
    val accountId: String,
    val streamId: Long,
) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.withAccount(accountId) {
            // If the stream is already a favourite, the prefs come back unchanged, so repeats add
            // nothing.
            if (streamId in favoriteStreamIds) this else copy(favoriteStreamIds = favoriteStreamIds + streamId)
        }
}
