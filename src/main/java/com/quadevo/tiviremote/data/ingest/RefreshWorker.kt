package com.quadevo.tiviremote.data.ingest

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import unnamed.AppContainers
import unnamed.Logger
import unnamed.fy2
import unnamed.gy2

/**
 * Background refresh of the active account through the ingest engine.
 * Succeeds without work when no account is set; on an error it logs and
 * reports failure.
 */
class RefreshWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Any {
        val container = AppContainers.from(applicationContext)
        val account = container.configStore.config.activeAccountId ?: return gy2() // no account wired — nothing to do
        return try {
            container.ingestEngine().refresh(account, force = true)
            gy2()
        } catch (e: Throwable) {
            Logger.e("TiviIngest", "background refresh failed: $e")
            fy2()
        }
    }

    companion object
}
