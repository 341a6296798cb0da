package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable

import unnamed.me2

/**
 * With default serializer settings, keys are exactly these snake_case property names.
 */
@Serializable
data class AccountRow(
    val id: String,
    val label: String,
    val host: String,
    val username: String,
    val kind: String = "PROXY",
    val enc_payload: me2,
    val is_active: Boolean = false,
    val sort: Int = 0,
    val updated_at: String,
)
