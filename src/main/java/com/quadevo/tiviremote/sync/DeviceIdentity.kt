package com.quadevo.tiviremote.sync

import kotlinx.serialization.Serializable

/**
 * The device's identity: its id and the credentials it signs in with.
 */
@Serializable
data class DeviceIdentity(
    val deviceId: String,
    val email: String,
    val password: String,
)
