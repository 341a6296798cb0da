package com.quadevo.tiviremote.update

import kotlinx.serialization.Serializable

/**
 * Update prompt bookkeeping: `snoozedUntil` is when the snooze ends; `promptDay` is the day
 * `promptsToday` counts for.
 */
@Serializable
data class PromptState(
    val snoozedUntil: Long = 0L,
    val promptDay: Long = 0L,
    val promptsToday: Int = 0,
)
