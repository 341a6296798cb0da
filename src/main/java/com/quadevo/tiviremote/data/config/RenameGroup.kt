package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RenameGroup")
data class RenameGroup(val accountId: String, val groupId: String, val name: String) : ConfigOp {
    /**
     * Renames every custom group whose id matches; an unknown groupId leaves all groups as they
     * were.
     */
    override fun apply(config: LocalConfig): LocalConfig =
        config.updateAccount(accountId) { account ->
            val custom = account.customGroups.map { if (it.id == groupId) it.copy(name = name) else it }
            account.copy(customGroups = custom)
        }
}
