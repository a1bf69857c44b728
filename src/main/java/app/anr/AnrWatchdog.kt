/*
 * Polls every 500 ms for an ANR in this process and saves one report for each distinct main-thread
 * stack trace. start schedules checkTask on a single-thread scheduler. Each run fetches
 * ActivityManager and passes it to checkProcessErrors. That method keeps only NOT_RESPONDING
 * entries whose uid matches this process. It then saves the main thread's trace unless the trace
 * equals lastReport.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import app.reporting.BackEndNotificationNetworkService
import app.userdata.UserMetaDataContextUseCase
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {

    /**
     * Holds the last stack trace saved, so a freeze that shows up on several polls with an
     * unchanged trace is saved once.
     */
    private var lastReport = ""
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val checkTask = Runnable { runCheck() }
    private val myUid = Process.myUid()

    private fun runCheck() {
        if (CrashShield.isShielded(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Nothing is rethrown out of the task, because a ScheduledExecutorService stops
            // repeating a periodic task once one of its runs throws.
            checkProcessErrors(FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (e: Exception) {
            // just retry in 500 ms
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, AnrWatchdog::class.java)
        }
    }



    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (CrashShield.isShielded(AnrWatchdog::class.java)) {
            return
        }

        try {
            if (am == null) {
                return
            }

            val procs = am.processesInErrorState ?: return
            for (process in procs) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }

                if (process.uid != myUid) {
                    continue
                }

                val thread = Looper.getMainLooper().thread
                val stackTrace = UserMetaDataContextUseCase.getStackTrace(thread)
                // Report each distinct main thread state only once
                if (stackTrace != lastReport && UserMetaDataContextUseCase.isReportableThread(thread)) {
                    lastReport = stackTrace
                    BackEndNotificationNetworkService.Companion.create(process.shortMsg, stackTrace).save()
                }
            }
        } catch (shield: Throwable) {
            CrashShield.shieldCrash(shield, AnrWatchdog::class.java)
        }
    }



    @JvmStatic
    fun start() {
        if (CrashShield.isShielded(AnrWatchdog::class.java)) {
            return
        }

        try {
            // A fixed delay counts 500 ms from the end of one check to the start of the next, so
            // checks never overlap.
            scheduler.scheduleWithFixedDelay(
                checkTask,
                0,
                500,
                TimeUnit.MILLISECONDS
            )
        } catch (shield: Throwable) {
            CrashShield.shieldCrash(shield, AnrWatchdog::class.java)
        }
    }
}
