/*
 * Serializable row pairing a device_id and a version with a raw JSON config object.
 */
package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ConfigRow(
    val device_id: String,
    val version: Long,
    val config: JsonObject,
)
