/*
 * Serializable EPG time settings in hours, each with a default value.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

@Serializable
data class EpgConfig(
    val pastHours: Int = 24,
    val futureHours: Int = 72,
    val refreshHours: Int = 12,
)
