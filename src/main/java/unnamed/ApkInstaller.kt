package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.quadevo.tiviremote.update.InstallResultReceiver
import java.io.File

/** Installs a downloaded APK through the system package installer; the session's result goes to InstallResultReceiver. */
object ApkInstaller {
    /** Whether the user allows this app to install packages ("install unknown apps"). */
    fun canInstall(context: Context): Boolean =
        Build.VERSION.SDK_INT < 26 || context.packageManager.canRequestPackageInstalls()

    fun install(context: Context, apk: File) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(context.packageName)
        val sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            apk.inputStream().use { input ->
                session.openWrite("base.apk", 0, apk.length()).use { out ->
                    input.copyTo(out)
                    session.fsync(out)
                }
            }
            val result = Intent(context, InstallResultReceiver::class.java)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
            session.commit(PendingIntent.getBroadcast(context, sessionId, result, flags).intentSender)
        }
        Logger.info("TiviUpdate", "install session $sessionId committed")
    }
}

/** The install permission, as the update status reports it. */
object Permissions {
    @JvmStatic
    fun isGranted(context: Context): Boolean = ApkInstaller.canInstall(context)
}
