package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

/** A user-defined category. */
@Serializable
data class CustomGroup(
    @JvmField
    val id: String,
    val name: String,
    val streamIds: List<Long> = emptyList(),
)
