/* Stand-in for supabase-kt's Auth plugin (the sign-in side, a plain stand-in): `SupabaseClient.auth`, DeviceAuth the plugin, SignOutScope; password sign-in and token refresh against the backend's /auth/v1/token, the session kept by a SessionManager. */
package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.SessionManager
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private val installedAuth = WeakHashMap<SupabaseClient, DeviceAuth>()

/** The client's auth plugin. */
val SupabaseClient.auth: DeviceAuth
    get() = synchronized(installedAuth) { installedAuth.getValue(this) }

/** Installs [auth] as this client's auth plugin. */
fun SupabaseClient.installAuth(auth: DeviceAuth) {
    synchronized(installedAuth) { installedAuth[this] = auth }
}

enum class SignOutScope { GLOBAL, LOCAL, OTHERS }

/** Thrown for an answer the sign-in refused; the message is the backend's. */
class AuthRestException(message: String) : Exception(message)

class DeviceAuth(private val url: String, private val key: String, private val sessions: SessionManager, private val http: OkHttpClient) {
    @Volatile
    private var session: UserSession? = null

    /** The stored session is read again, so a session the store dropped (a forgotten pairing) is gone here too. */
    suspend fun awaitInitialization() {
        session = runCatching { sessions.loadSession() }.getOrNull()
    }

    fun currentSessionOrNull(): UserSession? = session

    suspend fun signInWithPassword(email: String, password: String) {
        token("password", buildJsonObject { put("email", email); put("password", password) })
    }

    /** The session's access token, refreshed first when it has run out (or is about to). */
    suspend fun accessToken(): String {
        awaitInitialization()
        val current = session ?: throw AuthRestException("not signed in")
        if (current.expiresAtSeconds - 30 > System.currentTimeMillis() / 1000) return current.accessToken
        token("refresh_token", buildJsonObject { put("refresh_token", current.refreshToken) })
        return session!!.accessToken
    }

    /** With LOCAL only this device's stored session goes. */
    suspend fun signOut(scope: SignOutScope) {
        session = null
        sessions.deleteSession()
    }

    private suspend fun token(grant: String, body: kotlinx.serialization.json.JsonObject) = withContext(Dispatchers.IO) {
        val request = Request.Builder().url("$url/auth/v1/token?grant_type=$grant").header("apikey", key)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                val error = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
                throw AuthRestException(error?.get("error_description")?.jsonPrimitive?.content ?: "HTTP ${response.code}")
            }
            val received = json.decodeFromString(UserSession.serializer(), text)
            val next = received.copy(expiresAtSeconds = System.currentTimeMillis() / 1000 + received.expiresIn)
            session = next
            sessions.saveSession(next)
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
