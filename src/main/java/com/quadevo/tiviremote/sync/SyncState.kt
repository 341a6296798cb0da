package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The device's persisted sync bookkeeping.
 */
@Serializable
data class SyncState(
    /** Newest applied version; 0 = none. */
    val appliedVersion: Long = 0L,
    /** Entries queued for sync. */
    val queue: List<JsonElement> = emptyList(),
    val serverAccounts: Map<String, String> = emptyMap(),
    val catalogHashes: Map<String, String> = emptyMap(),
)
