/*
 * Defines the serializable edits to a LocalConfig: each op is a data class whose apply builds a
 * new config with copy and leaves the input untouched. Global ops (UI, EPG, locks, player, active
 * account, reminders) copy the top-level config directly, while per-account ops route a transform
 * through config.withAccount. Several per-account ops hand that transform to ActionHandler along
 * with this op and a fixed code, then cast the result to AccountConfig. Ops are decoded through
 * the companion's json, and each @SerialName value is the stored type tag, so renaming one stops
 * already stored ops of that type from decoding.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import unnamed.ActionHandler

/**
 * A recorded change to the local config. Each op is folded into a config via [apply].
 */
@Serializable
sealed interface ConfigOp {

    /** Replace the UI config. */
    @Serializable
    @SerialName("SetUi")
    data class SetUi(val ui: UiConfig) : ConfigOp {
        /**
         * Replaces the whole UiConfig, while every other field of the config is copied over as it
         * was.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.copy(ui = ui)
    }

    /** Create (or overwrite, by id) a custom category. */
    @Serializable
    @SerialName("UpsertCustomGroup")
    data class UpsertCustomGroup(val accountId: String, val group: CustomGroup) : ConfigOp {
        /**
         * Drops any group with the same id before appending, so an upsert both replaces the group
         * and moves it to the end: with groups [a, b], upserting b's id gives [a, b'], and
         * upserting a's id gives [b, a'].
         */
        override fun apply(config: LocalConfig): LocalConfig =
            config.withAccount(accountId) { account ->
                account.copy(customGroups = account.customGroups.filterNot { it.id == group.id } + group)
            }
    }

    /** Unhide a previously-hidden channel of an account. */
    @Serializable
    @SerialName("UnhideChannel")
    data class UnhideChannel(val accountId: String, val streamId: Long) : ConfigOp {
        /**
         * Subtracting a streamId that isn't hidden leaves the account's hidden channels as they
         * were.
         */
        override fun apply(config: LocalConfig): LocalConfig =
            config.withAccount(accountId) { account ->
                account.copy(hiddenChannels = account.hiddenChannels - streamId)
            }
    }

    /** Unhide a previously-hidden provider group of an account. */
    @Serializable
    @SerialName("UnhideGroup")
    data class UnhideGroup(val accountId: String, val groupId: String) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig =
            config.withAccount(accountId) { account ->
                account.copy(hiddenGroups = account.hiddenGroups - groupId)
            }
    }

    @Serializable
    @SerialName("AddFavorite")
    data class AddFavorite(
        val accountId: String,
        @JvmField
        val streamId: Long,
    ) : ConfigOp {
        /**
         * The account is passed to ActionHandler together with this op and code 21, and the cast
         * means any result that is not an AccountConfig throws ClassCastException while the op is
         * being folded.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 21).invoke(it) as AccountConfig }
    }

    /** Schedule a reminder; deduplicated by (accountId, streamId, startUtc). */
    @Serializable
    @SerialName("AddReminder")
    data class AddReminder(val reminder: Reminder) : ConfigOp {
        /**
         * Keyed on the triple (accountId, streamId, startUtc): if a reminder already exists for
         * stream 5 starting at 1000, adding another with that same triple replaces it and moves it
         * to the end, while a reminder starting at 2000 is kept alongside it.
         */
        override fun apply(config: LocalConfig): LocalConfig {
            val filtered = config.reminders.filterNot {
                it.accountId == reminder.accountId &&
                    it.streamId == reminder.streamId &&
                    it.startUtc == reminder.startUtc
            }
            return config.copy(reminders = filtered + reminder)
        }
    }

    @Serializable
    @SerialName("DeleteCustomGroup")
    data class DeleteCustomGroup(val accountId: String, @JvmField val groupId: String) : ConfigOp {
        /**
         * Each ActionHandler-backed op passes its own code, from 21 through 29, and no two ops
         * share one.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 22).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("HideChannel")
    data class HideChannel(val accountId: String, @JvmField val streamId: Long) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 23).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("HideGroup")
    data class HideGroup(val accountId: String, @JvmField val groupId: String) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 24).invoke(it) as AccountConfig }
    }

    /** Moves the favorite with [streamId] to position [index]. */
    @Serializable
    @SerialName("MoveFavorite")
    data class MoveFavorite(
        val accountId: String,
        @JvmField
        val streamId: Long,
        @JvmField
        val index: Int,
    ) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 25).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("RemoveFavorite")
    data class RemoveFavorite(val accountId: String, @JvmField val streamId: Long) : ConfigOp {
        /** Removes the favorite with this streamId; if none matches, the list is unchanged. */
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 26).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("RemoveReminder")
    data class RemoveReminder(val accountId: String, val streamId: Long, val startUtc: Long) : ConfigOp {
        /**
         * Removes every reminder that matches the full triple, not just the first one, and with no
         * match the config gets a new but equal reminders list.
         */
        override fun apply(config: LocalConfig): LocalConfig =
            config.copy(
                reminders = config.reminders.filterNot {
                    it.accountId == accountId && it.streamId == streamId && it.startUtc == startUtc
                },
            )
    }

    @Serializable
    @SerialName("RenameGroup")
    data class RenameGroup(val accountId: String, @JvmField val groupId: String, @JvmField val name: String) : ConfigOp {
        /** Stores the group's shown name, trimmed; a blank name drops the rename. */
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 27).invoke(it) as AccountConfig }
    }

    /** Changes the active account; `accountId` is the new active one. */
    @Serializable
    @SerialName("SetActiveAccount")
    data class SetActiveAccount(val accountId: String?) : ConfigOp {
        /**
         * A null accountId is stored as-is, so activeAccountId becomes null.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.copy(activeAccountId = accountId)
    }

    @Serializable
    @SerialName("SetChannelNumber")
    data class SetChannelNumber(
        val accountId: String,
        @JvmField
        val streamId: Long,
        @JvmField
        val number: Int?,
    ) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 28).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("SetEpg")
    data class SetEpg(
        val epg: EpgConfig,
    ) : ConfigOp {
        /**
         * Like SetLocks and SetPlayer, this swaps in the whole sub-config, so a caller changing
         * one setting must pass a complete copy with the other settings kept.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.copy(epg = epg)
    }

    @Serializable
    @SerialName("SetGroupOrder")
    data class SetGroupOrder(
        val accountId: String,
        @JvmField
        val groupIds: List<String>,
    ) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { ActionHandler(this, 29).invoke(it) as AccountConfig }
    }

    @Serializable
    @SerialName("SetLocks")
    data class SetLocks(
        val locks: LockConfig,
    ) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.copy(locks = locks)
    }

    @Serializable
    @SerialName("SetPlayer")
    data class SetPlayer(
        val player: PlayerConfig,
    ) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig = config.copy(player = player)
    }

    /** Apply this op to a config, returning the updated config. */
    fun apply(config: LocalConfig): LocalConfig

    /**
     * The getter reads ConfigMerger.json on every access, so decoding ops shares that instance's
     * settings, including how the sealed types' tags are read.
     */
    companion object {
        /** Decodes queued ops. */
        val json: Json get() = ConfigMerger.json
    }
}
