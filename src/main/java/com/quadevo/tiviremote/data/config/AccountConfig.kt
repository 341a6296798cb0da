package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes, taking that default.
 */
@Serializable
data class AccountConfig(
    val favorites: List<String> = emptyList(),
    val hiddenChannels: List<String> = emptyList(),
    val hiddenGroups: List<String> = emptyList(),
    val groupOrder: List<String> = emptyList(),
    val groupRenames: Map<String, String> = emptyMap(),
    val channelNumbers: Map<String, Int> = emptyMap(),
    val customGroups: List<String> = emptyList(),
    val showNewGroups: Boolean = false
)
