/*
 * Serializable UI settings, all with defaults, so decoding an empty object yields fontScale 1.25
 * and infoBannerSeconds 5.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

@Serializable
data class UiConfig(
    val fontScale: Double = 1.25,
    val startOnLastChannel: Boolean = true,
    val defaultGroup: String = "favorites",
    val infoBannerSeconds: Int = 5,
    val confirmExit: Boolean = true,
    val autoStart: Boolean = true
)
