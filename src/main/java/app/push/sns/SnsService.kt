/*
 * Registers the device's FCM token with an SNS endpoint and manages its topic subscriptions
 * through SnsEndpointRegistrar, reading a JSON remote config again for each operation. start
 * observes the stored token until initial registration is marked complete, and passes each
 * non-blank token to registerDevice. When the config is invalid, registerDevice waits for a
 * RemoteConfigChanged event on the app bus and then retries with the stored token. Subscribe and
 * unsubscribe work runs on an IO coroutine scope under a SupervisorJob, and flush enqueues a
 * periodic SnsUpdateWorker. release disposes both subscription groups, cancels that work and
 * cancels the job.
 */
package app.push.sns

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.NotificationService
import notification2.NotificationCategories
import notification2.NotificationCategory
import notification2.NotificationTopic
import notification2.NotificationTopicState
import notification2.OnboardingNotifications
import jalvero.tordeno.app.notification.sns.SnsRemoteConfigDO
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.RemoteConfigChanged
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.base.service.WorkScheduler
import push.PushService
import io.reactivex.rxjava3.kotlin.addTo
import showcase.FeatureFlagChecker
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType

/**
 * Serves as both the work tag and the unique work name, so enqueueCleanup and cancelUniqueWork
 * refer to the same schedule.
 */
private const val SNS_WORK_PERIODIC_TAG = "SNS_UPDATE_PERIODIC_TAG"

class SnsService(
    val context: Context,
    val preferenceService: PreferenceServiceImpl,
    private val navigationDirector: AppEventBus,
    private val gson: Gson,
    private val remoteConfig: RemoteConfigSource,
    private val workManagerService: WorkScheduler,
    private val notificationService: NotificationService,
    private val featureConfigurationUseCase: FeatureFlagChecker,
) : PushService {

    /**
     * Holds the token observer from start; only release disposes it.
     */
    private val tokenSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Holds the one-shot RemoteConfigChanged listener; it is cleared when an event arrives and
     * disposed in release.
     */
    private val remoteConfigSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines in scope;
     * cancelling it in release stops all of them.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO.plus(job))

    /**
     * Falls back to SnsRemoteConfigDO(emptyList(), "", "") for a blank string, a parse exception
     * or a null Gson result, so callers always get an object to check with isValid.
     */
    private fun readSnsConfig(): SnsRemoteConfigDO {
        return try {
            remoteConfig.getString("sns_config")
                .takeIf { it.isNotBlank() }
                ?.let { gson.fromJson(it, SnsRemoteConfigDO::class.java) }
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Invalid sns_config ${e.localizedMessage}")
            null
        } ?: SnsRemoteConfigDO(emptyList(), "", "")
    }

    private fun listenForRemoteConfigChange() {
        timber.log.Timber.d("SnsService registerDeviceOnNextRemoteConfigChange")
        val subscription = navigationDirector.appObservable
            .filter { it is RemoteConfigChanged }
            .subscribe { event ->
                onRemoteConfigChanged(event as GlobalEvent)
            }
        subscription.addTo(remoteConfigSubscriptions)
    }

    /**
     * Clearing first removes the listener before re-registering; if the config is still invalid,
     * registerDevice adds a fresh listener.
     */
    private fun onRemoteConfigChanged(event: GlobalEvent?) {
        remoteConfigSubscriptions.clear()
        registerDeviceWithToken()
    }

    /**
     * Reads the token stored at run time, since the config event carries no token.
     */
    private fun registerDeviceWithToken() {
        scope.launch {
            registerDevice(token = preferenceService.getFcmToken())
        }
    }

    /**
     * The work runs only while charging state, storage and network meet the constraints below,
     * with the interval given in seconds.
     */
    private fun schedulePeriodicUpdate(intervalSeconds: Long, replace: Boolean) {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val timeUnit = TimeUnit.SECONDS
        val request =
            PeriodicWorkRequest.Builder(
                SnsUpdateWorker::class.java,
                intervalSeconds,
                timeUnit
            )
                .addTag(SNS_WORK_PERIODIC_TAG)
                .setConstraints(constraints)
                .build()

        // REPLACE restarts the periodic work with the new period, KEEP leaves an existing schedule untouched.
        val workPolicy = if (replace) {
            ExistingPeriodicWorkPolicy.REPLACE
        } else {
            ExistingPeriodicWorkPolicy.KEEP
        }
        workManagerService.enqueueCleanup(SNS_WORK_PERIODIC_TAG, workPolicy, request)
        // Only the log text depends on replace: with KEEP the seconds are shown as whole hours, so
        // 86400 prints 24hours and 5400 truncates to 1hours.
        val period = if (replace) {
            "${intervalSeconds}sec"
        } else {
            "${timeUnit.toHours(intervalSeconds)}hours"
        }
        timber.log.Timber.d("SnsService setting periodic work every $period, workPolicy:$workPolicy")
    }

    /**
     * Runs on the caller's thread: the io scheduler when called from start, and the IO dispatcher
     * when called from registerDeviceWithToken.
     */
    fun registerDevice(token: String) {
        if (featureConfigurationUseCase.isForcedOn()) return

        val snsConfiguration = readSnsConfig()
        val isValid = snsConfiguration.isValid()
        timber.log.Timber.d("SnsService registerDevice snsConfigValid:$isValid")
        if (!isValid) {
            // Listen for future remote config changes and re-register when known
            listenForRemoteConfigChange()
            return
        }
        try {
            // A blank token, or a registrar exception, leaves initial registration unmarked, so
            // the next start observes the token again.
            if (token.isNotBlank()) {
                SnsEndpointRegistrar(context, snsConfiguration, preferenceService)
                    .registerDevice(token)
                preferenceService.markInitialRegistrationComplete()
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error with SNS register")
        }
    }

    /**
     * Stops the token and remote config subscriptions, cancels the periodic work and all running coroutines.
     * The service can't be used again afterwards.
     */
    fun release() {
        tokenSubscriptions.dispose()
        remoteConfigSubscriptions.dispose()
        workManagerService.cancelUniqueWork(SNS_WORK_PERIODIC_TAG)
        job.cancel()
    }

    override suspend fun fetchTopics(): OnboardingNotifications {
        return OnboardingNotifications.empty
    }

    /**
     * topicId and enabled are ignored; every topic is unsubscribed in the background, and true
     * returns before that work finishes.
     */
    override suspend fun unsubscribeTopic(topicId: String, enabled: Boolean): Boolean {
        resetState()
        return true
    }

    /**
     * Ignores its arguments and subscribes to all topics through stopSync, returning true right
     * away.
     */
    override suspend fun subscribeTopic(topicId: String, enabled: Boolean): Boolean {
        stopSync()
        return true
    }

    /**
     * KEEP means repeated calls leave an existing schedule and its period unchanged.
     */
    override fun flush() {
        schedulePeriodicUpdate(
            intervalSeconds = SnsUpdateInterval.defaultSeconds(),
            replace = false
        )
    }

    /**
     * Despite its name, subscribes the endpoint to all topics; an invalid config is skipped
     * silently, without adding a config listener.
     */
    override fun stopSync() {
        if (featureConfigurationUseCase.isForcedOn()) return
        timber.log.Timber.d("SnsService subscribeAllTopics")
        scope.launch {
            val snsConfiguration = readSnsConfig()
            if (snsConfiguration.isValid()) {
                try {
                    SnsEndpointRegistrar(context, snsConfiguration, preferenceService)
                        .subscribeTopics()
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Error with SNS Subscribe")
                }
            }
        }
    }

    /**
     * Unsubscribes from all topics in the background, logging any failure and skipping the call
     * when the config is invalid.
     */
    override fun resetState() {
        if (featureConfigurationUseCase.isForcedOn()) return
        timber.log.Timber.d("SnsService unsubscribeAllTopics")
        scope.launch {
            val snsConfiguration = readSnsConfig()
            if (snsConfiguration.isValid()) {
                try {
                    SnsEndpointRegistrar(context, snsConfiguration, preferenceService)
                        .unsubscribeAll()
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Error with SNS Unsubscribe")
                }
            }
        }
    }

    override fun isActive(): Boolean = false

    /**
     * Returns the platform application ARN from the config, not the FCM token.
     */
    override fun getCurrentToken(): String {
        return readSnsConfig().platformApplicationArn ?: ""
    }

    override fun getTopicFlow(topicId: String): NotificationTopicState {
        return NotificationTopicState.DISABLED
    }

    override suspend fun replaceTopic(id: String, name: String): NotificationTopic {
        // The state follows the system notification setting, while id and name are echoed back
        // unchanged.
        val state = if (notificationService.areNotificationsEnabled())
            NotificationTopicState.ENABLED
        else
            NotificationTopicState.DISABLED

        return NotificationTopic(id, name, "", state, false)
    }

    /**
     * No validity check or try here, so a registrar failure propagates to the caller.
     */
    override suspend fun loadState(): NotificationCategories {
        val config = readSnsConfig()

        val topics =
            SnsEndpointRegistrar(context, config, preferenceService)
                .getTopics()

        // All topics are wrapped in a single fixed category.
        return NotificationCategories(
            listOf(
                NotificationCategory(
                    id = "default_id",
                    name = "default_name",
                    topics = topics
                )
            )
        )
    }

    private fun onTokenChanged(token: String) {
        timber.log.Timber.d("FCM token changed")
        registerDevice(token)
    }

    private fun onTokenError(e: Throwable) {
        timber.log.Timber.e(e, "Error retrieving FCM token")
    }

    override fun start() {
        timber.log.Timber.v("SnsService.start() - Listening token changed")
        // Observation happens only until registration succeeds or while the flag is not forced on;
        // blank tokens are filtered out before registerDevice.
        if (!preferenceService.isInitialRegistrationComplete() && !featureConfigurationUseCase.isForcedOn()) {
            val subscription = preferenceService.observeFcmToken()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .filter { it.isNotBlank() }
                .subscribe(
                    { token -> onTokenChanged(token) },
                    { error -> onTokenError(error) }
                )

            subscription.addTo(tokenSubscriptions)
        }
    }

    /**
     * The enabled argument is ignored; the system notification setting alone picks subscribe-all
     * or unsubscribe-all.
     */
    override fun refreshDeviceSubscription(enabled: Boolean) {
        if (notificationService.areNotificationsEnabled()) {
            stopSync()
        } else {
            resetState()
        }
    }

}
