package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable

import unnamed.me2

/**
 * No field has a default, so decoding fails if any is missing.
 */
@Serializable
data class ConfigRow(
    val device_id: String,
    val version: Long,
    val config: me2,
)
