package com.quadevo.tiviremote.update

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes with permission "unknown".
 */
@Serializable data class UpdateStatus(
    val permission: String = "unknown",
    val lastCheckAt: String? = null,
    val available: UpdateInfo? = null,
    val downloadedVersionCode: Long? = null,
    val snoozedUntil: String? = null,
    val stage: String? = null,
    val lastError: UpdateError? = null,
)
