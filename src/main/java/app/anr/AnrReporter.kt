/*
 * Uploads stored ANR reports and starts the watchdog that records new ones. start runs its body
 * once per process, uploads only when automatic app event logging is enabled, and then starts
 * AnrWatchdog polling. reportAnrs sends at most five sorted, valid reports, and
 * handleUploadResponse deletes reports once the server answers with success. Each method checks
 * CrashShield first and passes any Throwable to CrashShield.shieldCrash instead of letting it
 * propagate.
 */
package app.anr

import app.concurrent.FeedStateHelper
import app.crash.CrashShield
import app.reporting.BackEndNotificationNetworkService
import app.userdata.UserMetaDataContextUseCase
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {

    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShield.isShielded(AnrReporter::class.java)) {
            return
        }

        try {
            // getAndSet checks and sets in one atomic step, so a second caller returns before
            // uploading or scheduling the watchdog again.
            if (started.getAndSet(true)) {
                return
            }

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                reportAnrs()
            }

            // Only the upload depends on the auto logging setting; the watchdog starts either way.
            AnrWatchdog.start()
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, AnrReporter::class.java)
        }
    }


    @JvmStatic
    fun reportAnrs() {
        if (CrashShield.isShielded(AnrReporter::class.java)) {
            return
        }

        try {
            if (FeedStateHelper.isReportingRestricted()) {
                return
            }

            // Reports that fail isValid are dropped here and are not deleted by this pass.
            val validReports = UserMetaDataContextUseCase.listReportFiles()
                .map(BackEndNotificationNetworkService.Companion::load)
                .filter(BackEndNotificationNetworkService::isValid)
                .sortedWith { o1, o2 -> compareReports(o1, o2) }

            val reportsToSend = JSONArray()
            // With eight valid reports, indices 0 to 4 are sent; with three reports, all three are
            // sent.
            val reportCount = validReports.size.coerceAtMost(5)
            for (i in 0 until reportCount) {
                reportsToSend.put(validReports[i])
            }
            // The callback gets the whole sorted list of valid reports and decides on deletion
            // from the response.
            UserMetaDataContextUseCase.sendReports(
                "anr_reports",
                reportsToSend
            ) { response ->
                handleUploadResponse(validReports, response)
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, AnrReporter::class.java)
        }
    }


    private fun compareReports(
        o1: BackEndNotificationNetworkService,
        o2: BackEndNotificationNetworkService,
    ): Int {
        if (CrashShield.isShielded(AnrReporter::class.java)) {
            return 0
        }

        try {
            return o1.compareTo(o2)
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, AnrReporter::class.java)
            // Returning 0 treats the pair as equal, so the sort can still finish when a comparison
            // fails.
            return 0
        }
    }



    private fun handleUploadResponse(
        reports: List<BackEndNotificationNetworkService>,
        response: GraphResponse,
    ) {
        if (CrashShield.isShielded(AnrReporter::class.java)) {
            return
        }

        try {
            if (response.error != null) {
                // request failed, don't delete anything
                return
            }

            val body = response.jsonObject
            // A missing or non-boolean success field makes getBoolean throw JSONException, which
            // is caught below and leaves the files in place.
            if (body  != null && body.getBoolean("success")) {
                for (report in reports) {
                    report.delete()
                }
            }
        } catch (e: JSONException) {
            // invalid json, don't delete anything
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, AnrReporter::class.java)
        }
    }

}
