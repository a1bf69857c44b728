/*
 * Reacts to the system's notification block-state broadcasts by scheduling background work that
 * waits for a network: a block schedules UnsubscriptionWorker and an unblock schedules
 * SubscriptionWorker. Both go under one unique-work name, and when the feature flag reports forced
 * on, pending work under that name is cancelled instead. The workers inject themselves from the
 * application and each makes one RoutingEngagementService call.
 */
package jalvero.tordeno.app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.RoutingEngagementService
import notification.NotificationService
import showcase.FeatureFlagChecker
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.base.service.WorkScheduler

class RemoteMessageSubscriptionReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var workManager: WorkScheduler

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var featureConfigurationUseCase: FeatureFlagChecker

    /**
     * isEnabled holds EXTRA_BLOCKED_STATE, defaulting to false when extras are missing, so true
     * means the app was blocked. Unblocking reschedules subscription only if notificationService
     * reports enabled.
     */
    private fun handleAppBlockStateChanged(intent: Intent) {
        val isEnabled = intent.extras?.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE) ?: false
        if (isEnabled) {
            scheduleUnsubscription()
        } else {
            if (notificationService.isEnabled()) {
                scheduleSubscription()
            }
        }
    }

    /**
     * Same blocked flag for a channel, but unblocking always schedules subscription, without the
     * notificationService check.
     */
    private fun handleNotificationChannelBlockStateChanged(intent: Intent) {
        val isEnabled = intent.extras?.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE) ?: false
        if (isEnabled) {
            scheduleUnsubscription()
        } else {
            scheduleSubscription()
        }
    }

    /**
     * With forced on, nothing is enqueued and pending work under the shared name is cancelled;
     * otherwise the request waits for a connected network.
     */
    private fun scheduleSubscription() {
        if (featureConfigurationUseCase.isForcedOn()) {
            workManager.cancelUniqueWork("SNS_SUBSCRIPTION_UNSUBSCRIPTION_WORK")
        } else {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val subscriptionWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SubscriptionWorker::class.java)
                .setConstraints(constraints)
                .build()
            // Shares its unique name with unsubscription, so both kinds use one slot; how an
            // existing entry is treated is left to WorkScheduler.
            workManager.enqueueUniqueWork("SNS_SUBSCRIPTION_UNSUBSCRIPTION_WORK", subscriptionWorkRequest)

        }
    }

    /**
     * Mirrors scheduleSubscription but enqueues UnsubscriptionWorker.
     */
    private fun scheduleUnsubscription() {
        if (featureConfigurationUseCase.isForcedOn()) {
            workManager.cancelUniqueWork("SNS_SUBSCRIPTION_UNSUBSCRIPTION_WORK")
        } else {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val unsubscriptionWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UnsubscriptionWorker::class.java)
                .setConstraints(constraints)
                .build()
            workManager.enqueueUniqueWork("SNS_SUBSCRIPTION_UNSUBSCRIPTION_WORK", unsubscriptionWorkRequest)
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive performs the Dagger injection, so it must come before any injected field
        // is used.
        super.onReceive(context, intent)

        // Both actions exist from API 28; on older versions, and for any other action, the
        // broadcast is ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            when (intent.action) {
                NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED -> handleNotificationChannelBlockStateChanged(intent)
                NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED -> handleAppBlockStateChanged(intent)
                else -> return
            }
        }
    }

    class SubscriptionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

        @Inject
        lateinit var generalNotificationService: RoutingEngagementService

        /**
         * Workers are not created by Dagger, so fields are injected in init through the
         * application.
         */
        init {
            TordenoApplication.fromContext(context).inject(this)
        }

        /**
         * Calls stopSync and reports success once it returns, so no retry is requested.
         */
        override fun doWork(): Result {
            generalNotificationService.stopSync()
            return Result.success()
        }
    }

    class UnsubscriptionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

        @Inject
        lateinit var generalNotificationService: RoutingEngagementService

        init {
            TordenoApplication.fromContext(context).inject(this)
        }

        /**
         * Calls resetState and reports success once it returns.
         */
        override fun doWork(): Result {
            generalNotificationService.resetState()
            return Result.success()
        }
    }
}
