/* Stand-in for supabase-kt auth's UserSession under its obfuscated name: the backend's token answer, as DeviceAuth keeps it. */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class kt5(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String = "bearer",
    /** Epoch seconds when the access token runs out; set by DeviceAuth on receipt. */
    @SerialName("expires_at") val expiresAt: Long = 0L,
) {
    /** expiresAt as an instant. */
    @kotlinx.serialization.Transient
    @JvmField
    val i = AuthInstant(expiresAt * 1000)
}
