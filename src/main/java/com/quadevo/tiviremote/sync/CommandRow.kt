package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable

import unnamed.me2
import unnamed.v91

/**
 * When args is absent from the input, it decodes as me2(v91.n).
 */
@Serializable
data class CommandRow(
    val id: String,
    val type: String,
    val args: me2 = me2(v91.n),
)
