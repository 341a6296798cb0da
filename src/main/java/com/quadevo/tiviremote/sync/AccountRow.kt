/*
 * Serializable account row whose JSON keys are snake_case. The getters expose the fields under
 * other names without storing extra state. When a key is absent, kind defaults to "PROXY",
 * is_active to false, sort to 0 and created_at to null.
 */
package com.quadevo.tiviremote.sync

import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AccountRow(
    val id: String,
    val label: String,
    val host: String,
    val username: String,
    val kind: String = "PROXY",
    val enc_payload: JsonObject,
    val is_active: Boolean = false,
    val sort: Int = 0,
    val updated_at: String,
    val created_at: String? = null,
) {
    val name: String get() = label
    val server: String get() = host
    val mac: String get() = username
    val payload: JsonObject get() = enc_payload
    val active: Boolean get() = is_active

    /** Changes with every update of the row, so an unchanged row is not applied again. */
    val rowVersion: String get() = updated_at
    /**
     * A null created_at gives 0L, and a string that Instant.parse rejects throws.
     */
    val createdAtMs: Long get() = created_at?.let { Instant.parse(it).toEpochMilli() } ?: 0L
}
