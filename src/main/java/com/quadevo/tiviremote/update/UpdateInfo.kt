/*
 * Serializable description of an offered update: its version, APK URL, SHA-256 hash, size, notes
 * and minimum supported version.
 */
package com.quadevo.tiviremote.update

import kotlinx.serialization.Serializable

@Serializable data class UpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val sha256: String,
    val sizeBytes: Long = 0,
    val notes: String = "",
    val minSupportedVersionCode: Long? = null,
)
