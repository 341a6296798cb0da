/*
 * Pairs this device with an account through a short code approved on another device, then stores
 * the resulting identity. pair() makes a random claim secret, ensures an RSA keystore key exists,
 * and posts the public key, the secret's hash and device details to pair-start. It then polls
 * pair-claim until approval, expiry or a 404, decrypts the delivered password and writes the
 * identity file. Progress goes through one MutableStateFlow, and forget() cancels the Job that
 * pair() recorded.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.quadevo.tiviremote.core.DeviceInfo
import com.quadevo.tiviremote.sync.DeviceIdentity
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

public class PairingManager(
    private val syncStore: SyncRepository,
    private val cipher: KeyCipher,
    private val client: OkHttpClient,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val dispatcher: SyncConfig,
) {
    /**
     * Set by pair() to the caller's Job so that forget() can cancel it; null until pair() first
     * runs.
     */
    private var job: Job? = null
    /**
     * Starts as Paired with the stored device id when an identity loads, otherwise Unpaired.
     */
    val state = MutableStateFlow<PairingState>(
        syncStore.store.loadIdentity()?.let { PairingState.Paired(it.deviceId) } ?: PairingState.Unpaired
    )
    public val stateFlow: StateFlow<PairingState> = state.asStateFlow()

    /**
     * Cancels a running pair() through its recorded Job, then removes the session and identity
     * files and reports Unpaired.
     */
    public fun forget() {
        job?.cancel()
        val store = syncStore.store
        store.sessionFile.delete()
        store.identityFile.delete()
        state.value = PairingState.Unpaired
        AppLog.info("TiviSync", "pairing forgotten")
    }

    public fun getDeviceId(): String? = (stateFlow.value as? PairedDeviceId)?.deviceId

    /**
     * Returns true once approved and stored, and false on a 429, an expiry or a 404 from
     * pair-claim. A pair-start status other than 200 or 429 throws through error().
     */
    public suspend fun pair(): Boolean {
        job = coroutineContext[Job]
        state.value = PairingState.Requesting
        val secretBytes = ByteArray(32)
        SecureRandom().nextBytes(secretBytes)
        // 32 random bytes become 43 URL-safe characters, because unpadded Base64 needs ceil(256 /
        // 6) characters.
        val claimSecret = Base64.encodeToString(secretBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val startBody = buildJsonObject {
            // The server encrypts the account password to this device's keystore key
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val alias = cipher.alias
            // The key is generated only when the alias is absent, so later calls reuse the same
            // pair. Its private half can only decrypt, using RSA-OAEP with SHA-1 or SHA-256
            // digests.
            if (!keyStore.containsAlias(alias)) {
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(3072)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
                        .build()
                )
                generator.generateKeyPair()
            }
            val publicKeyStore = KeyStore.getInstance("AndroidKeyStore")
            publicKeyStore.load(null)
            val publicKey = Base64.encodeToString(publicKeyStore.getCertificate(alias).publicKey.encoded, Base64.NO_WRAP)
            put("public_key_spki", publicKey)
            // Only the hash of the claim secret leaves the device here
            val digest = MessageDigest.getInstance("SHA-256").digest(claimSecret.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, negative ones included (-1 gives "ff"),
            // so the 32-byte digest yields 64 characters.
            put("claim_secret_sha256", digest.joinToString("") { "%02x".format(it) })
            val deviceInfo = Json.encodeToJsonElement(DeviceInfo.serializer(), deviceInfoProvider.deviceInfo()).jsonObject
            // Adding the pair to the map replaces any appVersion key the device details already
            // held.
            put("device", JsonObject(deviceInfo + ("appVersion" to JsonPrimitive("0.2.0"))))
        }

        val (startStatus, startResponse) = post("pair-start", startBody)
        // The error stays visible for 300,000 ms (five minutes) before false is returned.
        if (startStatus == 429) {
            state.value = PairingState.Error("Too many codes requested. Trying again in a few minutes.")
            delay(300_000L)
            return false
        }
        if (startStatus != 200) {
            error("pair-start HTTP $startStatus")
        }
        val response = startResponse!!
        val code = response["code"]!!.jsonPrimitive.content
        val expiresAt = Instant.parse(response["expires_at"]!!.jsonPrimitive.content)
        state.value = PairingState.ShowingCode(code, expiresAt)

        // Poll until the code is approved on another device, expires or is rejected
        while (true) {
            // The wait comes before each check, so the first claim goes out three seconds after
            // the code is shown. An expiry that passes during a wait ends the loop without another
            // claim.
            delay(3000L)
            if (Instant.now().isAfter(expiresAt)) {
                state.value = PairingState.Unpaired
                return false
            }
            val claimBody = buildJsonObject {
                put("code", code)
                put("claim_secret", claimSecret)
            }
            val (claimStatus, claimResponse) = post("pair-claim", claimBody)
            if (claimStatus == 404) {
                state.value = PairingState.Unpaired
                return false
            }
            val claim = claimResponse!!
            // Any other status, or a missing one, falls through and the loop keeps polling.
            when (claim["status"]?.jsonPrimitive?.contentOrNull) {
                "approved" -> {
                    state.value = PairingState.Approved
                    val password = String(cipher.decrypt(claim["password_enc"]!!.jsonPrimitive.content), Charsets.UTF_8)
                    val email = claim["email"]!!.jsonPrimitive.content
                    val deviceId = claim["device_id"]!!.jsonPrimitive.content
                    val store = syncStore.store
                    val identity = DeviceIdentity(deviceId, email, password)
                    // The identity is on disk before syncAfterPairing runs, and observers see
                    // Paired only after both steps.
                    store.writeText(store.identityFile, store.json.encodeToString(DeviceIdentity.serializer(), identity))
                    syncAfterPairing()
                    state.value = PairingState.Paired(deviceId)
                    AppLog.info("TiviSync", "paired device_id=$deviceId")
                    return true
                }
                "pending" -> {
                    // still waiting for approval
                }
                "expired" -> {
                    state.value = PairingState.Unpaired
                    return false
                }
            }
        }
    }

    /**
     * Runs the blocking call on Dispatchers.IO and returns the status with the parsed body. An
     * empty body gives null, and a body that is not a JSON object throws.
     */
    private suspend fun post(path: String, body: JsonObject): Pair<Int, JsonObject?> =
        withContext(Dispatchers.IO) {
            // The path is appended to baseUrl as it stands, so baseUrl must end with a slash.
            val request = Request.Builder()
                .url(dispatcher.baseUrl + path)
                .post(body.toString().toRequestBody(JSON_MEDIA_TYPE))
                .build()
            client.newCall(request).execute().use { httpResponse ->
                val text = httpResponse.body?.string().orEmpty()
                httpResponse.code to if (text.isEmpty()) null else Json.parseToJsonElement(text).jsonObject
            }
        }

    private suspend fun syncAfterPairing() {
        withContext(Dispatchers.IO) {
            syncStore.syncNow()
        }
    }

    public companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }
}
