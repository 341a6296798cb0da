package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SetGroupOrder")
data class SetGroupOrder(
    val accountId: String,
    val groupIds: List<String>,
) : ConfigOp {
    /**
     * Replaces the order outright; ids are not deduplicated or checked against groups.
     */
    override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { it.copy(groupOrder = groupIds) }
}
