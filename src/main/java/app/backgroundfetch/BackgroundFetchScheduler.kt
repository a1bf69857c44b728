package app.backgroundfetch

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker

/**
 * Schedules the periodic feed prefetch run by BackgroundFetchWorker. Called on every start; the
 * work is unique, so an already scheduled fetch is kept rather than restarted.
 */
class BackgroundFetchScheduler @Inject constructor(private val context: Context) {

    fun schedule() {
        val request = PeriodicWorkRequestBuilder<BackgroundFetchWorker>(FETCH_INTERVAL_HOURS, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "BACKGROUND_FETCH_WORK"
        private const val FETCH_INTERVAL_HOURS = 1L
    }
}
