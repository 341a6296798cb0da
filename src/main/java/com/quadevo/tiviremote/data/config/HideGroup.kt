package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HideGroup")
data class HideGroup(val accountId: String, val groupId: String) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.withAccount(accountId) {
            // Group ids go into hiddenCategoryIds; an id that is already hidden leaves the prefs
            // unchanged.
            if (groupId in hiddenCategoryIds) this else copy(hiddenCategoryIds = hiddenCategoryIds + groupId)
        }
}
