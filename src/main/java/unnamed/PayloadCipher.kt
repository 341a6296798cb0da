package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Opens an account payload that the backend sealed to this device's key: "wrapped_key" is an AES key
 * encrypted by [keyCipher]'s RSA key, "iv" the 12-byte GCM IV and "ciphertext" the AES-GCM output
 * with its tag, all Base64. The result is the payload's plain bytes.
 */
class PayloadCipher(private val keyCipher: KeyCipher) {
    fun decrypt(payload: JsonObject): ByteArray {
        val key = SecretKeySpec(keyCipher.decrypt(payload["wrapped_key"]!!.jsonPrimitive.content), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes(payload, "iv")))
        return cipher.doFinal(bytes(payload, "ciphertext"))
    }

    private fun bytes(payload: JsonObject, name: String): ByteArray =
        Base64.decode(payload[name]!!.jsonPrimitive.content, Base64.DEFAULT)
}
