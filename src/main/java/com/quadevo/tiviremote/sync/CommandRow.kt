package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When args is absent from the input, it decodes as an empty JsonObject.
 */
@Serializable
data class CommandRow(
    val id: String,
    val type: String,
    val args: JsonObject = JsonObject(emptyMap()),
)
