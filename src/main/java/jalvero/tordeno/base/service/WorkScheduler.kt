package jalvero.tordeno.base.service

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/**
 * Queues and cancels the app's unique background work on WorkManager's default instance, which
 * the application initializes at start.
 */
class WorkScheduler {

    /**
     * A request queued under a name replaces the pending one, so the last request for a name wins.
     */
    fun enqueueUniqueWork(uniqueWorkName: String, request: OneTimeWorkRequest) {
        WorkManager.getInstance().enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request)
    }

    fun enqueueCleanup(uniqueWorkName: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        WorkManager.getInstance().enqueueUniquePeriodicWork(uniqueWorkName, policy, request)
    }

    fun cancelUniqueWork(uniqueWorkName: String) {
        WorkManager.getInstance().cancelUniqueWork(uniqueWorkName)
    }
}
