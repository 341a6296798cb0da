package com.quadevo.tiviremote.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Schedule a reminder; deduplicated by (accountId, streamId, startUtc). */
@Serializable
@SerialName("AddReminder")
data class AddReminder(val reminder: Reminder) : ConfigOp {
    override fun apply(config: LocalConfig): LocalConfig {
        // A matching reminder is replaced rather than kept, so the new one ends up last with its
        // own values.
        val filtered = config.reminders.filterNot {
            it.accountId == reminder.accountId &&
                it.streamId == reminder.streamId &&
                it.startUtc == reminder.startUtc
        }
        return config.copy(reminders = filtered + reminder)
    }
}
