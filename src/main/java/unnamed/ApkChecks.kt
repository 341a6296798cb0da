package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.security.MessageDigest

/** The verdict on a downloaded APK: good, or bad at a stage (sha256, parse, package, version, cert). */
sealed class ApkVerifyResult {
    object Good : ApkVerifyResult()

    data class Bad(val stage: String, val detail: String) : ApkVerifyResult()
}

/** The package-manager flags that return an APK's signing certificates. */
val apkSignatureFlags: Int =
    if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES

fun PackageInfo.pkgLong(): Long =
    if (Build.VERSION.SDK_INT >= 28) longVersionCode else @Suppress("DEPRECATION") versionCode.toLong()

/** SHA-256 of each certificate the package is signed with, lowercase hex, in order. */
fun PackageInfo.signerDigests(): List<String> {
    val signers = if (Build.VERSION.SDK_INT >= 28) signingInfo?.apkContentsSigners else @Suppress("DEPRECATION") signatures
    return signers.orEmpty().map { FileHashes.hex(MessageDigest.getInstance("SHA-256").digest(it.toByteArray())) }.sorted()
}

fun sha256Hex(file: File): String = FileHashes.sha256(file)

/** SHA-256 of files, lowercase hex. */
object FileHashes {
    fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(1 shl 16)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        return hex(digest.digest())
    }

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
