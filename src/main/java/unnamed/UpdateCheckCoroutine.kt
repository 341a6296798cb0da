/*
 * Runs one update check. It marks the status, fetches update info and stops with null when there
 * is nothing newer than the installed build. A newer build is downloaded and verified, and any
 * failure deletes the file and is reported through reportFailure with a stage name. A verified
 * build marks the status ready and may show a prompt, limited by stored prompt state. Once an
 * update is found, the function returns info even when the download or verification fails.
 */
package unnamed

import com.quadevo.tiviremote.update.PromptState
import com.quadevo.tiviremote.update.UpdateInfo
import com.quadevo.tiviremote.update.UpdateManager
import com.quadevo.tiviremote.update.UpdateStatus
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 26110907 is the version code of the installed build.
suspend fun UpdateManager.runUpdateCheck(promptAllowed: Boolean, forcePrompt: Boolean): UpdateInfo? {
        reduceStatus(UpdateStatusMapper(this, 3) as UpdateStatus.() -> UpdateStatus)
        // A fetch failure is reported under the "check" stage and the function returns null.
        val info = try {
                fetchUpdateInfo()
        } catch (t: Throwable) {
                reportFailure("check", t.message ?: t.toString())
                return null
        }
        // stage becomes "available" whenever info is non-null, even if the version turns out not
        // to be newer, because that comparison comes afterwards.
        reduceStatus { copy(lastCheckAt = Instant.now().toString(), available = info, stage = if (info != null) "available" else "idle") }
        // Example: a versionCode of 26110907 or lower, or no info at all, returns null without
        // downloading.
        if (info == null || info.versionCode <= 26110907L) {
                Logger.i("TiviUpdate", "no update (installed=26110907)")
                return null
        }
        Logger.i("TiviUpdate", "update available vc=${info.versionCode} name=${info.versionName}")
        // From here on the function returns info, not null, so callers can see that an update
        // exists even when it is not ready.
        val file = try {
                downloadApk(info)
        } catch (t: Throwable) {
                reportFailure("download", t.message ?: t.toString())
                return info
        }
        reduceStatus { copy(stage = "verifying") }
        val expected = info.sha256
        val actual = sha256Hex(file)
        // Checks hash, package name, version and signing certificates of the downloaded APK.
        val verdict: ApkVerifyResult = if (!actual.equals(expected.trim(), ignoreCase = true)) {
                ApkVerifyResult.Bad("sha256", "expected=${expected.take(12)} actual=${actual.take(12)}")
        } else {
                val pm = context.packageManager
                val archive = pm.getPackageArchiveInfo(file.absolutePath, apkSignatureFlags)
                if (archive == null) {
                        ApkVerifyResult.Bad("parse", "not a readable APK")
                } else if (archive.packageName != context.packageName) {
                        ApkVerifyResult.Bad("package", archive.packageName)
                } else {
                        val installed = pm.getPackageInfo(context.packageName, 0)
                        // The archive version must be strictly greater than the installed one, so
                        // an APK with the same version fails at the "version" stage.
                        if (archive.pkgLong() <= installed.pkgLong()) {
                                ApkVerifyResult.Bad("version", "apk=${archive.pkgLong()} installed=${installed.pkgLong()}")
                        } else {
                                val apkCerts = archive.signerDigests()
                                val ownCerts = pm.getPackageInfo(context.packageName, apkSignatureFlags).signerDigests()
                                // Signer digests must be non-empty and equal. An APK with no
                                // readable signers fails even if the installed package also
                                // reports none.
                                if (apkCerts.isNotEmpty() && apkCerts == ownCerts) {
                                        ApkVerifyResult.Good
                                } else {
                                        ApkVerifyResult.Bad(
                                                "cert",
                                                "apk=${apkCerts.map { it.take(12) }} own=${ownCerts.map { it.take(12) }}",
                                        )
                                }
                        }
                }
        }
        // A bad verdict deletes the file so a rejected APK is not kept, then reports its stage and
        // detail under "verify".
        when (verdict) {
                is ApkVerifyResult.Bad -> {
                        file.delete()
                        reportFailure("verify", "${verdict.stage}: ${verdict.detail}")
                        return info
                }
                ApkVerifyResult.Good -> Unit
        }
        // A second parse requires the APK's version code to equal info.versionCode exactly, not
        // just to be newer than the installed build.
        val pkg = context.packageManager.getPackageArchiveInfo(file.path, 0)
        if (pkg == null || pkg.packageName != context.packageName || pkg.pkgLong() != info.versionCode) {
                file.delete()
                reportFailure("verify", "package/version mismatch: ${pkg?.packageName} ${pkg?.pkgLong()}")
                return info
        }
        Logger.i("TiviUpdate", "verify ok vc=${info.versionCode}")
        reduceStatus { copy(stage = "ready", downloadedVersionCode = info.versionCode) }
        val now = System.currentTimeMillis()
        // If promptAllowed is false, no prompt is shown. forcePrompt, or an installed version
        // below minSupportedVersionCode, bypasses both the snooze and the daily limit.
        val allow = promptAllowed && run {
                val st = loadPromptState()
                if (info.versionCode <= 26110907L) return@run false
                if (forcePrompt) return@run true
                val floor = info.minSupportedVersionCode
                if (floor != null && 26110907L < floor) return@run true
                // Day index since the epoch; at most three prompts per day outside a snooze.
                val today = now / 86400000L
                // Example: if now is 172800000 ms, today is day 2. With promptDay 2 and
                // promptsToday 3, no prompt is shown. With promptDay 1, the count is treated as 0.
                st.snoozedUntil <= now && (if (st.promptDay == today) st.promptsToday else 0) < 3
        }
        if (allow) {
                // The state is reloaded and the day's counter is bumped and saved before the
                // prompt is shown, so forced prompts also count toward the daily total.
                val st = loadPromptState()
                val nowKey = now / 86400000L
                val prompts = if (st.promptDay == nowKey) st.promptsToday else 0
                val bumped = st.copy(promptDay = nowKey, promptsToday = prompts + 1)
                prefs.edit().putString("prompt", json.encodeToString(PromptState.serializer(), bumped)).apply()
                // showPrompt runs on Dispatchers.Main, and this function suspends until it
                // returns.
                withContext(Dispatchers.Main) { showPrompt(info) }
                Logger.i("TiviUpdate", "prompt shown vc=${info.versionCode}")
        }
        return info
}
