package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("DeleteCustomGroup")
data class DeleteCustomGroup(val accountId: String, val groupId: String) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.withAccount(accountId) {
            // Removes every group sharing this id.
            val remaining = customGroups.filterNot { it.groupId == groupId }
            // If nothing matched, the prefs come back untouched rather than copied.
            if (remaining.size == customGroups.size) this else withCustomGroups(remaining)
        }

    private fun AccountPrefs.withCustomGroups(g: List<CustomGroupRec>) = copy(customGroups = g)
}
