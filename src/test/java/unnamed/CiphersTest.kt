/*
 * Checks the two keystore-backed ciphers under Robolectric's AndroidKeyStore. LocalCipher seals a
 * password under a named key alias and opens it again, refusing altered bytes or the wrong alias.
 * PayloadCipher with KeyCipher opens a payload built the way a sender would build it: an AES-GCM
 * ciphertext whose AES key is wrapped with the device's RSA public key. The third test makes the
 * RSA key pair itself before building the payload, so the alias exists before decrypt is called.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.MGF1ParameterSpec
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CiphersTest {
    /**
     * The AndroidKeyStore must be loaded, here with null parameters, before aliases or
     * certificates can be read.
     */
    private fun keyStore() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @Test
    fun passwordIsStoredEncryptedWithTheKeystoreKey() {
        val stored = LocalCipher("tivi_local_v1").encrypt("s3cret-pass")

        // ISO-8859-1 maps every byte to one character, so a plaintext copy anywhere in the stored
        // bytes would show up in the string.
        assertFalse(String(Base64.decode(stored, Base64.DEFAULT), Charsets.ISO_8859_1).contains("s3cret-pass"))
        assertTrue(keyStore().containsAlias("tivi_local_v1"))
        assertEquals("s3cret-pass", LocalCipher("tivi_local_v1").decrypt(stored))
    }

    @Test
    fun tamperedOrForeignCiphertextIsRefused() {
        val sealed = Base64.decode(LocalCipher("tivi_local_v1").encrypt("s3cret-pass"), Base64.DEFAULT)
        // copyOf keeps sealed intact for the foreign-alias check below; changing the one byte at
        // index 20 is enough to break the GCM tag.
        val tampered = sealed.copyOf().also { it[20] = (it[20] + 1).toByte() }

        assertThrows(AEADBadTagException::class.java) { LocalCipher("tivi_local_v1").decrypt(base64(tampered)) }
        // A different alias names a different key, so the same untouched bytes fail authentication
        // too.
        assertThrows(AEADBadTagException::class.java) { LocalCipher("tivi_other_v1").decrypt(base64(sealed)) }
    }

    @Test
    fun accountPayloadSealedToTheDeviceKeyOpens() {
        // The device key pair as pairing makes it, then the payload as the backend seals it to its public key.
        KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").apply {
            // The key pair is made for decryption only, with OAEP padding and both SHA-1 and
            // SHA-256 digests, which covers the SHA-256 main digest and the SHA-1 MGF1 digest set
            // below.
            initialize(
                KeyGenParameterSpec.Builder("tivi_device_v1", KeyProperties.PURPOSE_DECRYPT).setKeySize(3072)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256).build()
            )
            generateKeyPair()
        }
        val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        val oaep = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        rsa.init(Cipher.ENCRYPT_MODE, keyStore().getCertificate("tivi_device_v1").publicKey, oaep)
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // No IV is given, so the GCM cipher makes its own, and it is read back through aes.iv for
        // the payload.
        val aes = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aesKey) }
        // The payload holds three Base64 fields: the RSA-wrapped AES key, the IV, and the GCM
        // ciphertext with its tag.
        val payload = buildJsonObject {
            put("wrapped_key", base64(rsa.doFinal(aesKey.encoded)))
            put("iv", base64(aes.iv))
            put("ciphertext", base64(aes.doFinal("""{"password":"pw1"}""".toByteArray())))
        }

        val plain = PayloadCipher(KeyCipher("tivi_device_v1")).decrypt(payload)

        assertEquals("""{"password":"pw1"}""", String(plain, Charsets.UTF_8))
    }
}
