package jalvero.tordeno.app.notification.sns

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import app.push.sns.SnsService
import javax.inject.Inject
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.base.service.PreferenceServiceImpl

class SnsUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var snsService: SnsService

    @Inject
    lateinit var preferenceService: PreferenceServiceImpl

    /**
     * Injection runs in the constructor so both fields are set before doWork; a context that is
     * not a TordenoApplication makes the cast throw.
     */
    init {
        TordenoApplication.fromContext(context).inject(this)
    }

    override fun doWork(): Result {
        Logger.debug("doWork()")

        snsService.registerDevice(preferenceService.getFcmToken())

        // Success is returned whenever registerDevice returns, so this work is never retried.
        return Result.success()
    }
}
