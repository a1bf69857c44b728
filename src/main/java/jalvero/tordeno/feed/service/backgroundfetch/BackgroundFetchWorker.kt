/*
 * Runs one background fetch as a WorkManager job, mapping the injected job's Boolean result to
 * success or failure.
 */
package jalvero.tordeno.feed.service.backgroundfetch

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.backgroundfetch.BackgroundFetchJob
import javax.inject.Inject
import app.di4.WorkerProvider as HasBackgroundFetchComponent

class BackgroundFetchWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var backgroundFecthService: BackgroundFetchJob

    /**
     * Casts the context to the injector provider, throwing if it isn't one; injection must fill
     * the field before doWork reads it.
     */
    init {
        (context as HasBackgroundFetchComponent).createWorkerInjector().inject(this)
    }

    override fun doWork(): Result {
        return if (backgroundFecthService.run()) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
