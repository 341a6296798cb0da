package unnamed

/** A stored IPTV account (table `accounts`); [password] is encrypted, [hosts] a comma list. */
data class AccountRecord(
    val id: String,
    val name: String,
    val hosts: String,
    val username: String,
    val password: String,
    val kind: String,
    val timeZone: String? = null,
    val country: String? = null,
    val region: String? = null,
    val label: String? = null,
    val lastSeen: Long? = null,
    val lastSeenHost: String? = null,
)
