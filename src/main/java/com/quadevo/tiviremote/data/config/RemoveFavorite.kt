package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RemoveFavorite")
data class RemoveFavorite(val accountId: String, val streamId: Long) : ConfigOp {
    /**
     * Removes every favorite with this streamId, not just the first; if none match, the list is
     * unchanged.
     */
    override fun apply(config: LocalConfig): LocalConfig =
        config.updateAccount(accountId) { account ->
            val list = account.favorites.filterNot { it.streamId == streamId }
            account.copy(favorites = list)
        }
}
