package unnamed

import com.quadevo.tiviremote.sync.SyncStore
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/** The backend's client: PostgREST through supabase-kt, signed in as this device by [session]. */
class TiviClient(private val config: SyncConfig, private val store: SyncStore, private val http: OkHttpClient) {
    val session = DeviceSession(store, this)

    private val client: SupabaseClient by lazy {
        createSupabaseClient(config.url, config.key) {
            install(Postgrest)
            httpEngine = OkHttp.create()
            accessToken = { session.accessToken() }
        }.also { it.installAuth(DeviceAuth(config.url, config.key, store, http)) }
    }

    fun supabase(): SupabaseClient = client

    fun client(): SupabaseClient = client
}

/** This TV's sign-in to the backend, with the identity that pairing stored. */
class DeviceSession(private val store: SyncStore, private val owner: TiviClient) {
    fun currentDeviceId(): String? = store.loadIdentity()?.deviceId

    /** The paired device's access token; none while no device is paired. */
    suspend fun deviceToken(): String? = if (currentDeviceId() == null) null else accessToken()

    suspend fun signIn() {
        val identity = store.loadIdentity() ?: throw SyncException("not paired")
        owner.client().auth.signInWithPassword(identity.email, identity.password)
    }

    /** The access token for a request: signed in first when there is no session. */
    suspend fun accessToken(): String {
        val auth = owner.client().auth
        auth.awaitInitialization()
        if (auth.currentSessionOrNull() == null) signIn()
        return auth.accessToken()
    }

    /** Drops the stored session (the identity is the pairing's to forget). */
    suspend fun clear() {
        owner.client().auth.signOut(SignOutScope.LOCAL)
    }
}

class SyncException(message: String) : Exception(message)

/** The backend refused this device's sign-in for good (revoked). */
class SignInRefusedException(message: String) : Exception(message)

/** A notice for the person at the TV; the root shows the last one for a few seconds. */
class Notifier {
    val notice = MutableStateFlow<String?>(null)

    fun show(text: String) {
        notice.value = text
    }
}

/** Told after a sync changed the accounts: the new active one (if it changed) and the ones added. */
fun interface SyncCallbacks {
    fun onAccountsSynced(newActiveId: String?, added: List<String>)
}
