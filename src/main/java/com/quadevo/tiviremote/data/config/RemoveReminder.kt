package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RemoveReminder")
data class RemoveReminder(val accountId: String, val streamId: Long, val startUtc: Long) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig =
        config.copy(
            reminders = config.reminders.filterNot {
                // A reminder is removed only when account, stream and start time all match; other
                // start times for the same stream stay.
                it.accountId == accountId && it.streamId == streamId && it.startUtc == startUtc
            },
        )
}
