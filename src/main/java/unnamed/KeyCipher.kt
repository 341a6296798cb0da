package unnamed

import android.util.Base64
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Decrypts what the backend encrypted to this device's RSA key pair, which pairing keeps in the
 * Android keystore under [alias]: RSA-OAEP with SHA-256 and MGF1 with SHA-1 (the keystore's MGF1
 * digest), the ciphertext in Base64.
 */
class KeyCipher(val alias: String) {
    fun decrypt(base64: String): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val key = checkNotNull(keyStore.getKey(alias, null)) { "no device key $alias" } as PrivateKey
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
        return cipher.doFinal(Base64.decode(base64, Base64.DEFAULT))
    }
}
