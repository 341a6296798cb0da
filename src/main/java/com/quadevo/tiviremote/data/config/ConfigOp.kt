package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
         * Only the UI part is swapped; account data is kept.
         */
        override fun apply(config: LocalConfig): LocalConfig = config.copy(ui = ui)
    }

    /** Create (or overwrite, by id) a custom category. */
    @Serializable
    @SerialName("UpsertCustomGroup")
    data class UpsertCustomGroup(val accountId: String, val group: CustomGroup) : ConfigOp {
        /**
         * Any group with the same id is dropped before the new one is appended, so a replaced
         * group moves to the end of the list. For example, [a, b, c] upserting b gives [a, c, b].
         */
        override fun apply(config: LocalConfig): LocalConfig =
            config.updateAccount(accountId) { account ->
                account.copy(customGroups = account.customGroups.filterNot { it.id == group.id } + group)
            }
    }

    /** Unhide a previously-hidden channel of an account. */
    @Serializable
    @SerialName("UnhideChannel")
    data class UnhideChannel(val accountId: String, val streamId: Long) : ConfigOp {
        /**
         * Removing an id that isn't hidden leaves the collection as it was, so replaying this op
         * is harmless.
         */
        override fun apply(config: LocalConfig): LocalConfig =
            config.updateAccount(accountId) { account ->
                account.copy(hiddenStreamIds = account.hiddenStreamIds - streamId)
            }
    }

    /** Unhide a previously-hidden provider group of an account. */
    @Serializable
    @SerialName("UnhideGroup")
    data class UnhideGroup(val accountId: String, val groupId: String) : ConfigOp {
        override fun apply(config: LocalConfig): LocalConfig =
            config.updateAccount(accountId) { account ->
                account.copy(hiddenGroupIds = account.hiddenGroupIds - groupId)
            }
    }

    /** Apply this op to a config, returning the updated config. */
    fun apply(config: LocalConfig): LocalConfig
}
