package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Moves the favorite with [streamId] to position [index]. */
@Serializable
@SerialName("MoveFavorite")
data class MoveFavorite(
    val accountId: String,
    val streamId: Long,
    val index: Int,
) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.updateAccount(accountId) { account ->
            val list = account.favorites.toMutableList()
            val from = list.indexOfFirst { it.streamId == streamId }
            // An unknown streamId leaves the account unchanged.
            if (from < 0) return@updateAccount account
            val favorite = list.removeAt(from)
            // The index is clamped against the list after removal, so with 3 favorites an index of
            // 10 puts the item last, at position 2.
            list.add(index.coerceIn(0, list.size), favorite)
            account.copy(favorites = list)
        }
}
