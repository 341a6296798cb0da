package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Changes the active account; `accountId` is the new active one. */
@Serializable
@SerialName("SetActiveAccount")
data class SetActiveAccount(val accountId: String?) : ConfigOp {
    /**
     * A null accountId leaves no account active; any other id is stored as given.
     */
    override fun apply(config: LocalConfig): LocalConfig = config.copy(activeAccountId = accountId)
}
