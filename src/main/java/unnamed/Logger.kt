/*
 * Forwards each message to android.util.Log under the given tag: i, info and log at info level, d
 * and debug at debug, e and error at error, and warn at warning.
 */
package unnamed

import android.util.Log

/** The app's log: one object, called statically from Java (`Logger.i`) or through `Logger.INSTANCE`. */
object Logger {
    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
