package unnamed

import android.content.Context
import com.quadevo.tiviremote.TiviApp

/** Reaches the app's container from any context. */
object AppContainers {
    @JvmStatic
    fun from(context: Context): AppContainer = (context.applicationContext as TiviApp).container
}
