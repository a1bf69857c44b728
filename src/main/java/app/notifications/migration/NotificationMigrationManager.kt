/*
 * Moves a device from legacy SNS push topics to backend-managed topics and then keeps its topic
 * subscriptions in step with the backend. A migration sends the push token, device instance id,
 * stored SNS endpoint arn and legacy breaking news subscription to the backend. It then writes the
 * returned id, secret and categories into notificationStore, and a non-empty id is what marks the
 * device as migrated. Subscribe, unsubscribe, state loading and token refresh all read that id and
 * secret from the store. Background work is launched on a supervisor scope over the io dispatcher,
 * so one failed child does not cancel the others.
 */
package app.notifications.migration

import android.content.Context
import android.content.SharedPreferences
import app.notification.SyncResult
import app.notification.NotificationService
import notification.NotificationService as SystemNotificationService
import app.userdata.UserMetaDataContextUseCase
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification2.NotificationCategories
import notification2.NotificationCategoriesMapper
import notification2.NotificationTopic
import notification2.NotificationTopicState
import notification2.OnboardingNotifications
import notification2.OnboardingNotificationsAssembler
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.login.main.NetworkException
import jalvero.starship.core.network.api.BackEndNotificationExceptions
import jalvero.starship.core.network.dataobject.MigrationRequestBody
import showcase.FeatureFlagChecker
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by handing out the private scope's context, so every bare launch
 * in this class starts a child of that scope.
 */
class NotificationMigrationManager(
    ioDispatcher: CoroutineDispatcher,
    context: Context,
    private val preferenceService: PreferenceServiceImpl,
    private val userMetaDataContextUseCase: UserMetaDataContextUseCase,
    private val backEndNotificationNetworkService: NotificationCenterRepository,
    private val notificationService: SystemNotificationService,
    private val notificationCategoriesAssembler: NotificationCategoriesMapper,
    private val onboardingNotificationsAssembler: OnboardingNotificationsAssembler,
    private val featureConfigurationUseCase: FeatureFlagChecker,
    private val navigationDirector: AppEventBus,
) : NotificationService, CoroutineScope {

    /**
     * Because of the SupervisorJob, an exception thrown in one launched coroutine does not cancel
     * its siblings or the scope itself.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Holds the latest migration started through launchMigration, so a new request can cancel the
     * one still running.
     */
    private var migrationJob: Job? = null

    /**
     * Keys in this file are topic ids. loadStoredTopics turns each key into a topic, and the file
     * is also handed to the store.
     */
    private val beTopicsPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_BE_NOTIFICATIONS_TOPICS,
        Context.MODE_PRIVATE
    )

    /**
     * Legacy SNS preferences, read only to find the stored breaking news subscription during a
     * migration.
     */
    private val snsTopicsPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_SNS_TOPICS,
        Context.MODE_PRIVATE
    )

    /**
     * Property initializers run in declaration order, so both preference files above are already
     * set when loadStoredTopics runs here.
     */
    private val notificationStore = createNotificationStore()

    private fun createNotificationStore(): NotificationTopicManager {
        // Seeds the store with the persisted backend id, secret and FCM token plus the topics
        // saved on disk; navigationDirector is passed positionally as the last argument.
        return NotificationTopicManager(
            notificationID = preferenceService.notificationBeId,
            secret = preferenceService.beNotificationSecret,
            fcmToken = preferenceService.getFcmToken(),
            topicsList = loadStoredTopics(),
            preferenceService = preferenceService,
            beNotificationPref = beTopicsPreferences,
            navigationDirector,
        )
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun launchMigration(deleteSubs: List<String>?) {
        // Cancelling first means at most one migration launched through this method is in flight,
        // and the newest request wins.
        migrationJob?.cancel()
        migrationJob = launch {
            migrateBackEndNotifications(deleteSubs)
        }
    }

    /**
     * True only when system notifications are on and the device has no backend id yet.
     */
    private fun shouldMigrate(): Boolean {
        val isProtected = notificationService.areNotificationsEnabled()
        if (!isProtected) {
            Logger.info("User de-activated system notifications!")
            return false
        }

        // This resolves to the member isActive() below, which checks for a stored backend id, not
        // to the coroutine scope's isActive.
        val isMigrated = isActive()
        if(isMigrated) {
            Logger.info("User is already migrated to new system")
        }
        return !isMigrated
    }

    /**
     * The token is read before launching, so the stored value is the one actually sent. It is
     * stored only when the backend confirms. On failure the old token stays, and the next
     * refreshDeviceSubscription() tries again.
     */
    private fun updateToken() {
        val newToken = preferenceService.getFcmToken()
        launch {
            try {
                val result = backEndNotificationNetworkService.updatePushToken(
                    deviceId = notificationStore.notificationId,
                    pushToken = newToken,
                    secret = notificationStore.secret,
                )
                if (result) {
                    notificationStore.fcmToken = newToken
                }
            } catch (ex: NetworkException) {
                Logger.error("Update token request failes with error ${ex.message}")
            }
        }
    }

    private suspend fun migrateBackEndNotifications(
        deleteSubs: List<String>?,
        fromSettings: Boolean = false
    ): SyncResult {
        // pick the stored breaking news Uri
        val breakingNewsFilterKey = "notif_breaking_news_v2"
        // Matches on substring, so a key such as "notif_breaking_news_v2_de" with value "abc"
        // yields "abc". If several keys match, the first one iterated wins, and a blank value
        // becomes null.
        val subscriptions = snsTopicsPreferences.all
            .filterKeys { filterKey ->
                filterKey.contains(breakingNewsFilterKey)
            }
            .mapValues { mapValue ->
                mapValue.value.toString()
            }
            .values
            .firstOrNull()
            ?.takeIf { it.isNotBlank() }

        // A blank arn is sent as null rather than as an empty string.
        val arn = preferenceService.getSnsArnStorage().endpointArn
            .takeIf { it.isNotBlank() }

        val token = preferenceService.getFcmToken()

        val hostname = userMetaDataContextUseCase.getUserContext().deviceInstanceId

        try {
            // Platform and release are fixed literals. deleteSubs is null whenever the migration
            // was started by refreshDeviceSubscription or migrateIfNeeded.
            val migrationData = MigrationRequestBody(
                platform = "fcm",
                pushToken = token,
                deviceInstanceId = hostname,
                release = "prod",
                arn = arn,
                legacyBnARNSubscription = subscriptions,
                subscriptions = deleteSubs,
            )

            // isEnabled is true only when runMigration is the caller; migrations launched in the
            // background pass false.
            val newInformation = backEndNotificationNetworkService
                .registerDevice(
                    requestBody = migrationData,
                    isEnabled = fromSettings,
                )

            // A null response clears id and secret. isActive() then reads false, so the next
            // refreshDeviceSubscription() launches a migration again.
            notificationStore.notificationId = newInformation?.id ?: ""
            notificationStore.secret = newInformation?.secret ?: ""
            // The token just sent is recorded even when the response is null, so a following
            // refresh does not also fire updateToken.
            notificationStore.fcmToken = token

            // Null and empty category lists are both only logged. The store keeps its previous
            // categories and the method still returns SUCCESS.
            when (val categories = newInformation?.categories) {
                null -> {
                    Logger.error("categories list null after a BE notification migration")
                }
                else -> {
                    if (categories.isNotEmpty()) {
                        val array = notificationCategoriesAssembler.buildCategories(categories)
                        val notificationCategories = NotificationCategories(array)
                        // Flattens the topics of every category into one list; two categories with
                        // 2 and 3 topics give 5 topics.
                        val topics = mutableListOf<NotificationTopic>().apply {
                            array.map { category ->
                                addAll(category.topics)
                            }
                        }
                        // The store is updated before the success event is emitted, so listeners
                        // that read the store already see the new categories.
                        notificationStore.replaceCategories(notificationCategories)
                        navigationDirector.emitNotificationMigrationSuccess(topics)
                    } else {
                        Logger.error("categories list empty after a BE notification migration")
                    }
                }
            }
            return SyncResult.SUCCESS
        } catch (ex: BackEndNotificationExceptions) {
            Logger.error("Migration request failed with error ${ex.message}")
            return SyncResult.FAILED
        }
    }

    /**
     * Outcome of isTopicSubscribed; replaceTopic turns the first two into topic states and treats
     * the last two as no topic.
     */
    enum class SubscriptionStatus {
        SUBSCRIBED,
        NOT_SUBSCRIBED,
        BAD_TOPIC,
        ERROR,
    }

    /**
     * Suspends until the migration finishes, unlike migrate(). It returns NOT_EXECUTED without any
     * request when notifications are off or the device is already migrated.
     */
    suspend fun runMigration(deleteRequests: List<String>?): SyncResult {
        return if (shouldMigrate()) {
            migrateBackEndNotifications(deleteRequests, true)
        } else {
            SyncResult.NOT_EXECUTED
        }
    }

    override suspend fun unsubscribeTopic(
        topicId: String,
        isLocallyEnabled: Boolean
    ): Boolean {
        // Only a topic the store has as enabled is sent to the backend; otherwise false is
        // returned with no request.
        if (!notificationStore.isTopicEnabled(topicId)) {
            return false
        }

        // The topic shows as loading only if the request takes longer than LOADING_MAX_DELAY. The
        // finally block cancels the timer, so a fast reply never shows it.
        val delayJob = scheduleTopicDelay(topicId)

        return try {
            val success = backEndNotificationNetworkService.deleteSubscription(
                deviceId = notificationStore.notificationId,
                subscriptionId = topicId,
                secret = notificationStore.secret,
                isEnabled = isLocallyEnabled
            )

            // On a false reply or a NetworkException, the topic is set back to enabled so the local
            // state matches the backend.
            if (success) {
                notificationStore.disableTopic(topicId)
            } else {
                notificationStore.enableTopic(topicId)
            }

            success
        } catch (ex: NetworkException) {
            Logger.error("unsubscribeTopic $topicId failed with error ${ex.message}")
            notificationStore.enableTopic(topicId)
            false
        } finally {
            delayJob.cancel()
        }
    }

    /**
     * A null payload gives the empty onboarding set. A network exception is not caught here and
     * reaches the caller.
     */
    override suspend fun fetchTopics(): OnboardingNotifications {
        return backEndNotificationNetworkService.fetchOnboardingNotification()?.let {
            onboardingNotificationsAssembler.assemble(it)
        } ?: OnboardingNotifications.empty
    }

    override fun stopSync() {
        // Fire-and-forget: the Boolean result of the subscription call is discarded.
        launch {
            subscribeTopic("breaking-news")
        }
    }

    override fun resetState() {
        // Fire-and-forget: the Boolean result of the unsubscription call is discarded.
        launch {
            unsubscribeTopic("breaking-news")
        }
    }

    override suspend fun subscribeTopic(topicId: String, isLocallyEnabled: Boolean): Boolean {
        // Requires a migrated device and a topic the store has as disabled; otherwise false is
        // returned with no request.
        if (!isActive() || !notificationStore.isTopicDisabled(topicId)) {
            return false
        }

        val delayJob = scheduleTopicDelay(topicId)
        return try {
            val success = backEndNotificationNetworkService.updateSubscription(
                deviceId = notificationStore.notificationId,
                subscriptionId = topicId,
                secret = notificationStore.secret,
                isEnabled = isLocallyEnabled
            )

            // Mirrors unsubscribeTopic: a false reply or a network error puts the topic back to
            // disabled.
            if (success) {
                notificationStore.enableTopic(topicId)
            } else {
                notificationStore.disableTopic(topicId)
            }

            success

        } catch (ex: NetworkException) {
            Logger.error("subscribeTopic $topicId failed with error ${ex.message}")
            notificationStore.disableTopic(topicId)
            false
        } finally {
            delayJob.cancel()
        }
    }

    override fun refreshDeviceSubscription(deleteMigrationReq: Boolean) {
        // A missing backend id or an explicit request always re-runs migration. Otherwise the
        // first matching branch wins: with id "abc", matching tokens, breaking news off and chat
        // off, only the unsubscribe branch runs.
        when (notificationStore.notificationId == "" || deleteMigrationReq) {
            true -> launchMigration(null)
            false -> when {
                (notificationStore.fcmToken != preferenceService.getFcmToken()) -> updateToken()
                (notificationService.isBreakingNewsEnabled() && !featureConfigurationUseCase.isChatEnabled()) -> {
                    launch {
                        subscribeTopic(
                            topicId = "breaking-news"
                        )
                    }
                }
                !featureConfigurationUseCase.isChatEnabled() -> {
                    launch {
                        unsubscribeTopic(
                            topicId = "breaking-news"
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The store's categories are replaced only after a successful fetch. On a network error the
     * caller gets EMPTY and the store is unchanged.
     */
    override suspend fun loadState(): NotificationCategories {
        return try {
            backEndNotificationNetworkService.fetchNotificationPayload(
                deviceId = notificationStore.notificationId,
                secret = notificationStore.secret,
            )
            .let(notificationCategoriesAssembler::toCategories)
            .also {
                notificationStore.replaceCategories(it)
            }
        } catch (ex: NetworkException) {
            Logger.error("getNotificationCategories failed with error ${ex.message}")
            NotificationCategories.EMPTY
        }
    }

    /**
     * Answers from the store alone, with no network call.
     */
    override fun getTopicFlow(topicId: String): NotificationTopicState {
        return notificationStore.getTopicState(topicId)
    }

    /**
     * Migration state is the presence of a backend id, since getCurrentToken returns that id
     * rather than the FCM token.
     */
    override fun isActive(): Boolean = getCurrentToken().isNotEmpty()

    override fun flush() = Unit

    override fun start() {
        // Uses the default argument of refreshDeviceSubscription.
        refreshDeviceSubscription()
    }

    override fun getCurrentToken(): String = notificationStore.notificationId

    /**
     * A topic already in the store is returned as is, with no network call.
     */
    override suspend fun replaceTopic(topicId: String, uri: String): NotificationTopic? {
        notificationStore.topics.forEach {
            if (it.id == topicId) {
                return it
            }
        }

        // BAD_TOPIC and ERROR return null and store nothing, so a later call asks the backend
        // again.
        return when (val status = isTopicSubscribed(topicId)) {
            SubscriptionStatus.BAD_TOPIC, SubscriptionStatus.ERROR -> null
            else -> {
                val state = when (status) {
                    SubscriptionStatus.SUBSCRIBED -> NotificationTopicState.ENABLED
                    SubscriptionStatus.NOT_SUBSCRIBED -> NotificationTopicState.DISABLED
                    else -> NotificationTopicState.DISABLED // will never happen
                }
                val newTopic = NotificationTopic(
                    id = topicId,
                    state = state

                )
                // Stored so that the next call for this id takes the early return above.
                notificationStore.storeTopic(newTopic)
                newTopic
            }
        }
    }


    /**
     * Every key becomes a topic: a non-empty string value means ENABLED, and an empty or absent
     * one means DISABLED. For example, {"sport": "x", "weather": ""} gives sport enabled and
     * weather disabled.
     */
    fun loadStoredTopics(): List<NotificationTopic> {
        return beTopicsPreferences
            .all
            .keys
            .map { topicId ->
                val token = beTopicsPreferences
                    .getString(topicId, "")
                val isEnabled = token.isNullOrEmpty().not()

                NotificationTopic(
                    topicId,
                    "",
                    "",
                    if (isEnabled) {
                        NotificationTopicState.ENABLED
                    } else {
                        NotificationTopicState.DISABLED
                    },
                    false
                )
            }
    }

    suspend fun isTopicSubscribed(topicId: String): SubscriptionStatus {
        return try {
            // A device without a backend id counts as not subscribed, and no request is sent.
            if (notificationStore.notificationId.isEmpty()) {
                return SubscriptionStatus.NOT_SUBSCRIBED
            }
            // A null reply maps to BAD_TOPIC. Any reply other than false counts as subscribed.
            backEndNotificationNetworkService.getSubscription(
                deviceId = notificationStore.notificationId,
                topic = topicId,
                secret = notificationStore.secret
            )?.let {
                if (it != false) SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.NOT_SUBSCRIBED
            } ?: SubscriptionStatus.BAD_TOPIC
        } catch (ex: NetworkException) {
            Logger.error("isTopicSubscribed $topicId failed with error ${ex.message}")
            SubscriptionStatus.ERROR
        }
    }

    private fun scheduleTopicDelay(topicId: String): Job {
        return launch {
            delay(LOADING_MAX_DELAY)
            notificationStore.setTopicLoading(topicId)
        }
    }

    /**
     * Non-suspending counterpart of runMigration: it launches the migration in the background with
     * fromSettings false.
     */
    fun migrate(deleteRequests: List<String>?) {
        if (shouldMigrate()) {
            launchMigration(deleteRequests)
        }
    }

    /**
     * Applies the same two checks as shouldMigrate with its own log text. Deletions are never
     * passed, so the migration always gets null.
     */
    fun migrateIfNeeded() {
        val isProtected = notificationService.areNotificationsEnabled()
        if(isProtected) {
            val isMigrated = isActive()
            if(!isMigrated) {
                launchMigration(null)
            } else {
                Logger.info("User is already migrated to new system")
            }
        } else {
            Logger.info("Notifications systems is disabled / Do nothing")
        }
    }

    companion object {
        /**
         * Milliseconds to wait before a topic shows as loading.
         */
        private const val LOADING_MAX_DELAY = 350L
        private const val PREF_BE_NOTIFICATIONS_TOPICS = "tordeno_be_notifications_topics"
        private const val PREF_SNS_TOPICS = "tordeno_sns_topics"
    }
}
