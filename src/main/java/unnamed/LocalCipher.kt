package unnamed

import android.util.Base64

/** Encrypts text for storage (account passwords) as Base64 of a [StringCipher] seal under [alias]. */
class LocalCipher(alias: String) {
    private val cipher = StringCipher(alias)

    fun encrypt(text: String): String = Base64.encodeToString(cipher.seal(text), Base64.NO_WRAP)

    fun decrypt(text: String): String = cipher.open(Base64.decode(text, Base64.DEFAULT))
}
