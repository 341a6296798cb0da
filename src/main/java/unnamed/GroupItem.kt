package unnamed

enum class GroupKind { FAVORITES, CUSTOM, CATEGORY, ALL }

/** A group of the channel browser. */
data class GroupItem(val groupId: String, val title: String, val kind: GroupKind)

/** A message or route for the channel list: a toast text, a search request, or a message id. */
data class EmitRoute(val value: String, val requestsSearch: Boolean, val message: Int?)
