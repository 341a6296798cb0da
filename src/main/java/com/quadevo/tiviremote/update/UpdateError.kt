package com.quadevo.tiviremote.update

import kotlinx.serialization.Serializable

/**
 * An update failure, with the stage it happened at.
 */
@Serializable
data class UpdateError(
    val stage: String,
    val detail: String,
    val at: String,
)
