/* Stand-in for supabase-kt auth's UserSession: the backend's token answer, as DeviceAuth keeps it. */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSession(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String = "bearer",
    /** Epoch seconds when the access token runs out; set by DeviceAuth on receipt. */
    @SerialName("expires_at") val expiresAtSeconds: Long = 0L,
) {
    /** expiresAtSeconds as an instant. */
    @kotlinx.serialization.Transient
    @JvmField
    val expiresAt = AuthInstant(expiresAtSeconds * 1000)
}
