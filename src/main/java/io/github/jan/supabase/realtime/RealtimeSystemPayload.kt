/*
 * A realtime system message made of four strings, all of them required.
 */
package io.github.jan.supabase.realtime

import kotlinx.serialization.Serializable

@Serializable
public data class RealtimeSystemPayload(
    val extension: String,
    val message: String,
    val status: String,
    val channel: String,
)
