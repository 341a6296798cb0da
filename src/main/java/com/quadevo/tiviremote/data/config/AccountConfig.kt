/*
 * Holds one account's channel-list settings as a serializable value and rebuilds it field by field
 * through a mask-driven copy. Every field defaults to empty or false, so input that leaves out a
 * field decodes to that default. The companion copy takes nullable replacements plus a bitmask and
 * returns a new instance, always carrying showNewGroups over from the source.
 */
package com.quadevo.tiviremote.data.config

import kotlinx.serialization.Serializable

@Serializable
data class AccountConfig(
    @JvmField
    val favorites: List<Long> = emptyList(),
    @JvmField
    val hiddenChannels: List<Long> = emptyList(),
    @JvmField
    val hiddenGroups: List<String> = emptyList(),
    @JvmField
    val groupOrder: List<String> = emptyList(),
    @JvmField
    val groupRenames: Map<String, String> = emptyMap(),
    @JvmField
    val channelNumbers: Map<String, Int> = emptyMap(),
    @JvmField
    val customGroups: List<CustomGroup> = emptyList(),
    val showNewGroups: Boolean = false
) {
    companion object {
        /** copy() as the Java rules call it: a value whose bit is set in [mask] is kept from [config]; showNewGroups always is. */
        @JvmStatic
        fun copy(
            config: AccountConfig,
            favorites: List<Long>?,
            hiddenChannels: List<Long>?,
            hiddenGroups: List<String>?,
            groupOrder: List<String>?,
            groupRenames: Map<String, String>?,
            channelNumbers: Map<String, Int>?,
            customGroups: List<CustomGroup>?,
            mask: Int,
        ): AccountConfig {
            // A set bit keeps the old value, while a clear bit requires a non-null replacement,
            // otherwise !! throws. Mask 5 (bits 0 and 2) keeps favorites and hiddenGroups and
            // takes the other five from the arguments.
            fun <T : Any> pick(bit: Int, old: T, new: T?): T = if (mask and (1 shl bit) != 0) old else new!!
            // Arguments are positional, so bits 0 through 6 follow the constructor's declaration
            // order.
            return AccountConfig(
                pick(0, config.favorites, favorites),
                pick(1, config.hiddenChannels, hiddenChannels),
                pick(2, config.hiddenGroups, hiddenGroups),
                pick(3, config.groupOrder, groupOrder),
                pick(4, config.groupRenames, groupRenames),
                pick(5, config.channelNumbers, channelNumbers),
                pick(6, config.customGroups, customGroups),
                config.showNewGroups,
            )
        }
    }
}
