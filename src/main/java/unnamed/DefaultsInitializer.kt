package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The app's lazy defaults, picked by [kind]; kind 1 is the HTTP client for the provider. */
class DefaultsInitializer(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
        else -> throw IllegalArgumentException("DefaultsInitializer kind $kind")
    }
}
