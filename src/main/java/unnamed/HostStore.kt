package unnamed

import android.content.SharedPreferences

/** The last host the settings named, kept beside the accounts' preferred hosts. */
class HostStore(private val preferences: SharedPreferences) {
    fun save(host: String) {
        preferences.edit().putString("host", host).apply()
    }
}
