/*
 * Routes NotificationService calls either to the SNS service or to the
 * NotificationMigrationManager, choosing anew on each call from isForcedOn. While the flag is off,
 * calls go to snsService; once it reads true, they go to beService. The class listens on the app
 * event bus for RemoteConfigChanged. On the first such event that finds the flag on, it releases
 * the SNS service and disposes its own subscription, so later config changes are ignored. The
 * three extra topic methods always call beService directly.
 */
package app.notification

import app.push.sns.SnsService
import app.notifications.migration.NotificationMigrationManager
import showcase.FeatureFlagChecker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.RemoteConfigChanged
import notification2.NotificationTopicState
import notification2.OnboardingNotifications
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * This class routes all notification service calls to the correct device messaging service.
 */
class RoutingEngagementService(
    private val ioDispatcher: CoroutineDispatcher,
    private val snsService: SnsService,
    private val beService: NotificationMigrationManager,
    private val featureConfigurationUseCase: FeatureFlagChecker,
    navigationDirector: AppEventBus,
) : NotificationService, CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine in this scope from cancelling its siblings.
     * All of them run on the injected io dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            navigationDirector.appObservable
                .filter { it is RemoteConfigChanged }
                .subscribe { refreshOnConfigChange(it as GlobalEvent) }
        )
    }

    private fun refreshOnConfigChange(@Suppress("UNUSED_PARAMETER") it: GlobalEvent) {
        if (featureConfigurationUseCase.isForcedOn()) {
            // Once the flag is on, the SNS side is released and this listener stops
            snsService.release()
            disposables.dispose()
        }
    }

    /**
     * The choice is evaluated on every call, not cached, so a flag change takes effect on the next
     * call even before a config event arrives.
     */
    private fun activeDelegate() =
        if (featureConfigurationUseCase.isForcedOn()) beService
        else snsService

    override fun refreshDeviceSubscription(force: Boolean) = activeDelegate().refreshDeviceSubscription(force)

    override fun getCurrentToken(): String? = activeDelegate().getCurrentToken()

    override fun isActive(): Boolean = activeDelegate().isActive()

    override suspend fun subscribeTopic(topic: String, syncRemote: Boolean) = activeDelegate().subscribeTopic(topic, syncRemote)

    override suspend fun unsubscribeTopic(topic: String, syncRemote: Boolean) = activeDelegate().unsubscribeTopic(topic, syncRemote)

    override suspend fun replaceTopic(oldSwitchName: String, newTopicId: String) = activeDelegate().replaceTopic(oldSwitchName, newTopicId)

    override suspend fun fetchTopics(): OnboardingNotifications = activeDelegate().fetchTopics()

    override suspend fun loadState() = activeDelegate().loadState()

    override fun getTopicFlow(topicId: String): NotificationTopicState = activeDelegate().getTopicFlow(topicId)

    override fun start() = activeDelegate().start()

    override fun flush() = activeDelegate().flush()

    override fun stopSync() = activeDelegate().stopSync()

    override fun resetState() = activeDelegate().resetState()

    /**
     * These three bypass routing and reach beService whatever the flag says.
     */
    suspend fun refreshTopics(topics: List<String>?) = beService.runMigration(topics)

    fun unsubscribeTopics(topics: List<String>?) =
        beService.migrate(topics)

    fun clearTopics() =
        beService.migrateIfNeeded()
}
