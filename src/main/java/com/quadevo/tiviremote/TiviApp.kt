/*
 * Creates the app's single container on first use and, at start-up, schedules a periodic
 * RefreshWorker. The refresh period comes from the container's config. Because reading it touches
 * the container, the container is built as the app starts.
 */
package com.quadevo.tiviremote

import android.app.Application
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.quadevo.tiviremote.data.ingest.RefreshWorker
import java.util.concurrent.TimeUnit
import unnamed.AppContainer

/** The app: holds its one container and schedules the background refresh. */
class TiviApp : Application() {
    /**
     * Lazy: the container is built on its first read, and here that is the config read in
     * onCreate.
     */
    val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        val hours = container.configStore.config.epg.refreshHours.toLong()
        // With KEEP, an already enqueued "refresh" work stays as it is, so a changed refreshHours
        // does not replace the period of existing work.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "refresh",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(RefreshWorker::class.java, hours, TimeUnit.HOURS).build(),
        )
    }
}
