package unnamed

/** A provider's live category (table `categories`). */
data class CategoryRecord(val id: String, val name: String)
