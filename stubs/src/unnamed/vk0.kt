/* Stand-in for supabase-kt's Auth plugin (the sign-in side, a plain stand-in): vk0.y is `SupabaseClient.auth`, DeviceAuth the plugin (i = awaitInitialization, e = currentSessionOrNull, r = signOut), bz4 SignOutScope; password sign-in and token refresh against the backend's /auth/v1/token, the session kept by a SessionManager (bw4). */
package unnamed

import io.github.jan.supabase.SupabaseClient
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

object vk0 {
    private val installed = WeakHashMap<SupabaseClient, DeviceAuth>()

    /** `client.auth`. */
    @JvmStatic
    fun y(client: SupabaseClient): DeviceAuth = synchronized(installed) { installed.getValue(client) }

    /** Installs [auth] as [client]'s auth plugin. */
    fun install(client: SupabaseClient, auth: DeviceAuth) {
        synchronized(installed) { installed[client] = auth }
    }
}

/** SignOutScope. */
enum class bz4 { GLOBAL, LOCAL, OTHERS }

/** Thrown for an answer the sign-in refused; the message is the backend's. */
class AuthRestException(message: String) : Exception(message)

class DeviceAuth(private val url: String, private val key: String, private val sessions: bw4, private val http: OkHttpClient) {
    @Volatile
    private var session: kt5? = null

    /** awaitInitialization: the stored session is read again, so a session the store dropped (a forgotten pairing) is gone here too. */
    fun i() {
        session = runCatching { sessions.d(null) as kt5? }.getOrNull()
    }

    /** currentSessionOrNull. */
    fun e(): kt5? = session

    suspend fun signInWithPassword(email: String, password: String) {
        token("password", buildJsonObject { put("email", email); put("password", password) })
    }

    /** The session's access token, refreshed first when it has run out (or is about to). */
    suspend fun accessToken(): String {
        i()
        val current = session ?: throw AuthRestException("not signed in")
        if (current.expiresAt - 30 > System.currentTimeMillis() / 1000) return current.accessToken
        token("refresh_token", buildJsonObject { put("refresh_token", current.refreshToken) })
        return session!!.accessToken
    }

    /** signOut(scope): with LOCAL only this device's stored session goes. */
    fun r(scope: bz4) {
        session = null
        sessions.e(null)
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
            val received = json.decodeFromString(kt5.serializer(), text)
            val next = received.copy(expiresAt = System.currentTimeMillis() / 1000 + received.expiresIn)
            session = next
            sessions.a(next, null)
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
