/*
 * Serializable player settings; every field has a default, so keys left out when decoding take
 * those defaults.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

@Serializable
data class PlayerConfig(
    val preferredFormat: String = "ts",
    val bufferMs: Int = 5000,
    val retryOnSlotBusy: Boolean = true
)
