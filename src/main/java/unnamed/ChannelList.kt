package unnamed

import com.quadevo.tiviremote.data.config.AccountConfig

/** The channels of an account as the user arranged them. */
data class ChannelCatalog(val channels: List<ChannelRecord>, val categories: List<CategoryRecord>) {
    fun findChannel(streamId: Long): ChannelRecord? = channels.firstOrNull { it.streamId == streamId }
}

/** A channel in a list, with the number shown for it. */
data class StreamItem(val channel: ChannelRecord, val number: Int)

object ChannelList {
    /** Categories not hidden, in the user's group order, then the rest in the provider's order. */
    fun visibleCategories(categories: List<CategoryRecord>, cfg: AccountConfig): List<CategoryRecord> {
        val visible = categories.filter { it.id !in cfg.hiddenGroups }
        val order = cfg.groupOrder.withIndex().associate { it.value to it.index }
        return visible.sortedBy { order[it.id] ?: Int.MAX_VALUE }
    }

    /**
     * The channels of a group: "favorites" in favourite order, "custom:<id>" in the group's order,
     * "all" in the provider's order, else a category's. Hidden channels and channels of hidden
     * categories are left out; a user-given number replaces the provider's.
     */
    fun itemsForGroup(groupId: String, channels: List<ChannelRecord>, categories: List<CategoryRecord>, cfg: AccountConfig): List<StreamItem> {
        val hiddenCategories = categories.map { it.id }.toSet() - visibleCategories(categories, cfg).map { it.id }.toSet()
        val shown = channels.filter { it.streamId !in cfg.hiddenChannels && it.categoryId !in hiddenCategories }
        val byId = shown.associateBy { it.streamId }
        val selected = when {
            groupId == "favorites" -> cfg.favorites.mapNotNull { byId[it] }
            groupId == "all" -> shown
            groupId.startsWith("custom:") ->
                cfg.customGroups.firstOrNull { "custom:" + it.id == groupId }?.streamIds.orEmpty().mapNotNull { byId[it] }
            else -> shown.filter { it.categoryId == groupId }
        }
        return selected.map { StreamItem(it, cfg.channelNumbers[it.streamId.toString()] ?: it.number) }
    }
}
