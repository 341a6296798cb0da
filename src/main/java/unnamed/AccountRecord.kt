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
    /** The account's status for the heartbeat: the last refresh's error, the subscription's end and connections (not stored). */
    val lastError: String? = null,
    val expDate: Long? = null,
    val activeCons: Int? = null,
    val maxCons: Int? = null,
)
