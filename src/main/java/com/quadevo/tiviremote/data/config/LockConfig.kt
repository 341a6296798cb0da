package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

/**
 * Settings start locked by default, even while settingsPinHash is still null.
 */
@Serializable
data class LockConfig(
    /**
     * Whether the settings screen is locked.
     */
    val lockSettings: Boolean = true,
    /**
     * Hash of the settings PIN, or null when none is set.
     */
    val settingsPinHash: String? = null,
)
