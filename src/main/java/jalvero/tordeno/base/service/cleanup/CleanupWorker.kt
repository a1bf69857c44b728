/*
 * Runs a background cleanup pass under WorkManager: the constructor gets its CleanupService from
 * the application's injector, and doWork turns that service's boolean outcome into the job result.
 */
package jalvero.tordeno.base.service.cleanup

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import cleanup.CallbackProvider
import app.services.CleanupService

class CleanupWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    init {
        // The application context provides the component that injects this worker's dependencies.
        val callbackProvider = context as CallbackProvider
        callbackProvider.callback().inject(this)
    }

    /**
     * Must be assigned before doWork runs; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cleanupService: CleanupService

    override fun doWork(): ListenableWorker.Result {
        return if (cleanupService.performCleanup()) ListenableWorker.Result.success() else ListenableWorker.Result.failure()
    }
}
