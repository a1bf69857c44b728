/*
 * WorkManager job that runs an injected cleanup routine and reports success.
 */
package jalvero.tordeno.base.legacy

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import cleanup.CallbackProvider
import lpmobile.LpMobileV1Cleanup

class LpMobileV1CleanupWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    lateinit var lpMobileV1Cleanup: LpMobileV1Cleanup

    /**
     * Injection fills lpMobileV1Cleanup before doWork; the cast throws if the context is not a
     * CallbackProvider.
     */
    init {
        (context as CallbackProvider).callback().inject(this)
    }

    override fun doWork(): Result {
        lpMobileV1Cleanup.lpMobileV1Cleanup()

        return Result.success()
    }
}
