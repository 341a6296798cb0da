package unnamed

import android.content.Context
import com.quadevo.tiviremote.data.config.LocalConfigStore
import java.io.File

/** The app's one container: every part of the app is created here, once. */
class AppContainer(val context: Context) {
    val configStore: LocalConfigStore by lazy { LocalConfigStore(File(context.filesDir, "config.json")) }
}
