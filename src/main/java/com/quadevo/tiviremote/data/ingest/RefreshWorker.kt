package com.quadevo.tiviremote.data.ingest

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Success
import androidx.work.WorkerParameters

import unnamed.AppContainers
import unnamed.Logger

/**
 * Background refresh of the active account through the ingest engine.
 * Succeeds without work when no account is set; on an error it logs and
 * reports failure.
 */
class RefreshWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Any {
        val container = AppContainers.from(applicationContext)
        val account = container.configStore.config.activeAccountId ?: return Success() // no account wired — nothing to do
        return try {
            container.ingestEngine().refresh(account, force = true)
            Success()
        } catch (e: Throwable) {
            Logger.e("TiviIngest", "background refresh failed: $e")
            Failure()
        }
    }

    companion object
}
