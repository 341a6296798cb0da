package unnamed

/** The provider's handshake: the account's state and the server's clock and time zone. */
data class UserInfo(
    val authorized: Boolean,
    val status: String?,
    val expiresAt: Long?,
    val activeCons: Int?,
    val maxConnections: Int?,
    val timezone: String?,
    val localTime: String?,
    val epochSeconds: Long?,
    val outputFormats: List<String>,
    val country: String? = null,
    val region: String? = null,
    val label: String? = null,
) {
    /** The server's zone name; empty when the handshake gave none. */
    val zoneName: String get() = timezone.orEmpty()
}
