package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes, taking that default.
 */
@Serializable
data class AccountConfig(
    val favorites: List<Long> = emptyList(),
    val hiddenChannels: List<Long> = emptyList(),
    val hiddenGroups: List<String> = emptyList(),
    val groupOrder: List<String> = emptyList(),
    val groupRenames: Map<String, String> = emptyMap(),
    val channelNumbers: Map<String, Int> = emptyMap(),
    val customGroups: List<CustomGroup> = emptyList(),
    val showNewGroups: Boolean = false
) {
    /** Channel numbers are keyed by the stream id in decimal; a null number clears the entry. */
    fun setChannelNumber(streamId: Long, number: Int?): AccountConfig {
        val key = streamId.toString()
        return copy(channelNumbers = if (number == null) channelNumbers - key else channelNumbers + (key to number))
    }
}
