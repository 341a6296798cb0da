package com.quadevo.tiviremote.update

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.StatFs
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.Request
import unnamed.ApkInstaller
import unnamed.AppContainers
import unnamed.AppContainer
import unnamed.FileHashes
import unnamed.Logger
import unnamed.PermissionNeeded
import unnamed.UpdateStatusMapper
import unnamed.runUpdateCheck
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.NoSuchAlgorithmException
import java.time.Instant

/**
 * Keeps the update state for the app: a status flow that reports to sync, a prompt holder for the
 * UI, snooze state saved in preferences, and downloaded APKs kept under the cache "updates"
 * directory.
 */
class UpdateManager(
    private val deps: AppContainer,
) {
    @JvmField val context = deps.context
    val prefs: SharedPreferences = context.getSharedPreferences("update", Context.MODE_PRIVATE)
    /**
     * The directory is created when the object is built, so downloadApk and installUpdate can
     * build file paths in it without checking first.
     */
    private val updatesDir: File = File(context.cacheDir, "updates").apply { mkdirs() }
    val json = Json { ignoreUnknownKeys = true }

    companion object {
        const val CHANNEL = "stable"
    }

    /**
     * Makes checkForUpdate calls run one at a time, so two overlapping checks never run
     * runUpdateCheck together.
     */
    private val mutex = Mutex()
    /**
     * The stage starts as "unknown" and every other field starts as null, until reduceStatus
     * replaces the value.
     */
    private val statusFlow = MutableStateFlow(UpdateStatus("unknown", null, null, null, null, null, null))

    /**
     * Because lastError always changes here, the reduceStatus call also marks "update" as changed
     * for sync; the timestamp is Instant's ISO-8601 string.
     */
    fun reportFailure(stage: String, detail: String) {
        Logger.error("TiviUpdate", "update failed stage=$stage detail=$detail")
        reduceStatus { copy(stage = "failed", lastError = UpdateError(stage, detail, Instant.now().toString())) }
    }

    /**
     * Returns null when there is nothing to offer (a 404 manifest or an empty RPC result); throws
     * on a non-success HTTP code or when a required field is missing.
     */
    suspend fun fetchUpdateInfo(): UpdateInfo? {
        val pToken = deps.session().deviceToken()
        if (pToken == null) {
            // Without a paired device session, fall back to the public release manifest.
            val request = Request.Builder()
                .url("https://updates.example/releases/stable.json")
                .build()
            return deps.httpClient.newCall(request).execute().use { resp ->
                if (resp.code == 404) {
                    // Leaves only the use lambda, so null becomes the value that fetchUpdateInfo
                    // returns.
                    return@use null
                }
                check(resp.isSuccessful) { "manifest HTTP ${resp.code}" }
                val root = Json.parseToJsonElement(resp.body.string()).jsonObject
                // The manifest path gives no size, so sizeBytes 0 makes downloadApk fall back to
                // its 30 MiB estimate.
                UpdateInfo(
                    versionCode = root["version_code"]!!.jsonPrimitive.longOrNull!!,
                    versionName = root["version_name"]!!.jsonPrimitive.content,
                    apkUrl = root["apk_url"]!!.jsonPrimitive.content,
                    sha256 = root["sha256"]!!.jsonPrimitive.content,
                    sizeBytes = 0,
                    notes = root.stringField("notes").orEmpty(),
                    minSupportedVersionCode = null,
                )
            }
        }
        val params = buildJsonObject {
            // Version code of this build.
            put("p_version_code", 26110907L)
            put("p_sdk", Build.VERSION.SDK_INT)
            put("p_channel", CHANNEL)
        }
        val rpc = deps.backend().client().postgrest.rpc("device_get_update", params)
        // Only the first row of the returned array is used; any other rows are ignored.
        val row = rpc.decodeAs<JsonArray>().firstOrNull()?.jsonObject ?: return null
        return UpdateInfo(
            versionCode = row["version_code"]!!.jsonPrimitive.longOrNull!!,
            versionName = row.stringField("version_name") ?: "?",
            apkUrl = row.stringField("apk_url")!!,
            sha256 = row.stringField("sha256")!!,
            sizeBytes = row["size_bytes"]?.jsonPrimitive?.longOrNull ?: 0,
            notes = row.stringField("notes").orEmpty(),
            minSupportedVersionCode = row["min_supported_version_code"]?.jsonPrimitive?.longOrNull,
        )
    }

    /**
     * Returns null for a missing key or a JSON null; a value that is an object or an array makes
     * jsonPrimitive throw.
     */
    private fun JsonObject.stringField(key: String): String? {
        val el = this[key]
        return if (el == null || el is JsonNull) {
            null
        } else {
            el.jsonPrimitive.content
        }
    }

    /**
     * With no saved state the stored value is "", which fails to decode, so the caller gets a
     * default PromptState; corrupt JSON is handled the same way.
     */
    fun loadPromptState(): PromptState {
        return runCatching {
            json.decodeFromString(
                PromptState.serializer(),
                prefs.getString("prompt", "")!!,
            )
        }.getOrDefault(PromptState())
    }

    suspend fun checkForUpdate(auto: Boolean, force: Boolean): UpdateInfo? =
        mutex.withLock {
            val result = withContext(Dispatchers.IO) {
                // Keeps a result only when it is strictly newer than the installed build; an equal
                // or older versionCode becomes null.
                runUpdateCheck(auto, force)?.takeIf { it.versionCode > 26110907L }
            }
            result
        }

    fun installUpdate(info: UpdateInfo) {
        // Clears any prompt or permission request shown before, before deciding what to do.
        statusHolder.value = null

        val file = File(updatesDir, "${info.versionCode}.apk")

        if (!file.exists()) {
            // When the APK is not cached yet, this call installs nothing: it starts a forced check
            // in the background and returns at once.
            deps.scope.launch { checkForUpdate(auto = false, force = true) }
            return
        }

        if (!ApkInstaller.canInstall(context)) {
            // Kept so the install can be tried again with the same info after the user grants the
            // permission.
            pendingInfo = info
            statusHolder.value = PermissionNeeded(info)

            // Setting permission to "missing" makes reduceStatus mark the update as changed for
            // sync.
            reduceStatus { copy(permission = "missing") }

            Logger.info("TiviUpdate", "install permission missing")
            return
        }

        Logger.info("TiviUpdate", "installing vc=${info.versionCode}")
        reduceStatus { copy(stage = "installing") }

        // The runtime is shut down before the installer starts, because installing replaces the
        // running app.
        deps.runtime().shutdown()
        ApkInstaller.install(context, file)
    }

    fun snoozePrompt(info: UpdateInfo) {
        statusHolder.value = null
        val state = loadPromptState()

        val now = System.currentTimeMillis()

        // 12 * 60 * 60 * 1000 = 43,200,000 ms, so the prompt stays quiet for twelve hours from
        // now; fields other than snoozedUntil are kept.
        val next = state.copy(
            snoozedUntil = now + 12 * 60 * 60 * 1000L,
        )

        prefs.edit()
            .putString("prompt", json.encodeToString(PromptState.serializer(), next))
            .apply()

        reduceStatus(UpdateStatusMapper(this, 2) as UpdateStatus.() -> UpdateStatus)

        Logger.info("TiviUpdate", "snoozed vc=${info.versionCode}")
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun downloadApk(info: UpdateInfo): File {
        val dest = File(updatesDir, "${info.versionCode}.apk")
        // A file that is already complete and verified is returned without any network call.
        if (dest.exists() && FileHashes.sha256(dest) == info.sha256) {
            return dest
        }
        val part = File(updatesDir, "${info.versionCode}.apk.part")

        val expectedBytes = info.sizeBytes.takeIf { it > 0 } ?: (30L * 1024 * 1024)
        // Asks for 2.5 times the expected size; for example 40 MiB gives 100 MiB.
        val required = expectedBytes * 5 / 2
        val freeNow = StatFs(updatesDir.path).availableBytes
        // Bytes already in the part file count toward the need: with 10 MiB saved, 100 MiB becomes
        // a headroom of 90 MiB.
        val headroom = required - part.length()

        if (freeNow < headroom) {
            // The cache is swept only when space is short, and the free space is measured again
            // after the sweep.
            AppContainers.from(context).storage.cacheSweeper.value?.sweep()
            val freeAfter = StatFs(updatesDir.path).availableBytes

            if (freeAfter < headroom) {
                // shr 20 divides by 1,048,576, so both sizes in the message are whole MiB.
                error("storage: need ${headroom shr 20} MB, have ${StatFs(updatesDir.path).availableBytes shr 20} MB")
            }
        }
        val existing = part.length()
        reduceStatus { copy(stage = "downloading", lastError = null) }
        // "bytes=N-" asks the server only for the bytes after those already saved.
        val rangeHeader = if (existing > 0) "bytes=$existing-" else null
        val request = Request.Builder()
            .url(info.apkUrl)
            .apply { if (rangeHeader != null) header("Range", rangeHeader) }
            .build()

        deps.httpClient.newCall(request).execute().use { resp ->
            check(resp.isSuccessful) { "HTTP ${resp.code}" }
            // A partial download is only continued when the server honours the Range header.
            val resumed = existing > 0 && resp.code == 206
            if (existing > 0) Logger.info("TiviUpdate", if (resumed) "resumed at byte $existing" else "server ignored Range; restarting")
            RandomAccessFile(part, "rw").use { out ->
                if (resumed) {
                    // On a 206 response, writing continues right after the saved bytes.
                    out.seek(existing)
                } else {
                    // On a full 200 response, the old bytes are dropped so the new body is not
                    // added after them.
                    out.setLength(0)
                }
                resp.body.byteStream().use { input ->
                    val buf = ByteArray(1 shl 16)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                    }
                }
            }
        }
        // The hash covers the whole part file, including any resumed bytes; on a mismatch the file
        // is deleted so the next try starts from zero.
        if (FileHashes.sha256(part) != info.sha256) {
            part.delete()
            error("sha256 mismatch")
        }
        // If the rename fails, the old destination file is deleted and the rename is tried one
        // more time.
        if (!part.renameTo(dest)) {
            dest.delete()
            if (!part.renameTo(dest)) {
                error("rename failed")
            }
        }
        Logger.info("TiviUpdate", "downloaded vc=${info.versionCode} bytes=${dest.length()}")
        return dest
    }

    var pendingInfo: UpdateInfo? = null

    /**
     * Holds null, the UpdateInfo from showPrompt, or PermissionNeeded from installUpdate; its type
     * is Any? because it can hold these different values.
     */
    @JvmField val statusHolder = MutableStateFlow<Any?>(null)

    /** The status the sync reports (StatusReporter). */
    val status: StateFlow<UpdateStatus> get() = statusFlow

    /** The root shows the prompt for what the holder holds. */
    fun showPrompt(info: UpdateInfo) {
        statusHolder.value = info
    }

    /**
     * Any transform can change the status, but sync is only marked when lastError, snoozedUntil or
     * permission change, or when the stage first becomes "ready". A move from "downloading" to
     * "installing" on its own does not mark it.
     */
    fun reduceStatus(transform: UpdateStatus.() -> UpdateStatus) {
        val before = statusFlow.value
        val after = transform(before)
        statusFlow.value = after

        val changed = after.lastError != before.lastError ||
                (after.stage == "ready" && before.stage != "ready") ||
                after.snoozedUntil != before.snoozedUntil ||
                after.permission != before.permission

        if (changed) deps.sync.value.changes.markChanged("update")
    }

    /**
     * Runs a full check under the mutex, so a payload request waits for any check already running.
     */
    suspend fun buildStatusPayload(auto: Boolean, forcePrompt: Boolean): JsonObject {
        val avail = checkForUpdate(auto, forcePrompt)
        return buildJsonObject {
            put("available", avail != null)
            if (avail != null) {
                put("versionCode", avail.versionCode)
                put("versionName", avail.versionName)
            }
            put("installedVersionCode", 26110907L)
            val e = statusFlow.value.lastError
            // Shows only the last recorded error, as "stage: detail", even when the current check
            // returned an update.
            if (e != null) put("error", "${e.stage}: ${e.detail}")
        }
    }
}
