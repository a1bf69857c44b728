package services

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jalvero.tordeno.base.service.cleanup.CleanupWorker

/**
 * Schedules the daily CleanupWorker run (image cache, audio cache, posts and feed). Called on every
 * start; the work is unique, so an already scheduled cleanup is kept rather than restarted.
 */
class CleanupWorkScheduler @Inject constructor(private val context: Context) {

    fun schedule() {
        val request = PeriodicWorkRequestBuilder<CleanupWorker>(1, TimeUnit.DAYS).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "CLEANUP_WORK"
    }
}
