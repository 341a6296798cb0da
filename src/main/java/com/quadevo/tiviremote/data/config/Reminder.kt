/*
 * Serializable reminder; every field except mode is required when decoding, and mode falls back to
 * "notify".
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

@Serializable
data class Reminder(
    val accountId: String,
    val streamId: Long,
    val startUtc: Long,
    val title: String,
    val mode: String = "notify"
)
