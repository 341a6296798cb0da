package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stored ops are tagged by this serial name, so renaming the class is harmless.
 */
@Serializable
@SerialName("SetChannelNumber")
data class SetChannelNumber(
    val accountId: String,
    val streamId: Long,
    val number: Int?,
) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig = config.withAccount(accountId) { it.setChannelNumber(streamId, number) }
}
