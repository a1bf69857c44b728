/*
 * Backs one notification topic's subscription toggle. Its UI state lives in a StateFlow, toggles
 * go to the routing service to subscribe or unsubscribe, and it reacts to typed events taken from
 * the app event bus. bindSubscriptionButton has to run first: until then
 * getSubscriptionButtonModel returns null and logs an error, so toggles do nothing and no event
 * matches. Three private Flow adapters narrow the untyped bus flow to one event type each, and
 * every consumer acts only when the event's topic id equals the bound button's id.
 */
package app.notifications.migration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.RoutingEngagementService
import app.settings.NotificationSettingsNavigator
import logging.Logger
import notification.NotificationService
import usecase.UserMetaDataContextUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import module.button.model.ButtonModuleModel.SubscriptionButtonModuleModel
import notification2.NotificationSource.RoutedSource
import notification2.NotificationTopicState
import notification2.SubscriptionTopic
import notification2.SubscriptionTopicViewModel
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.NotificationCenterMigrationSuccess
import jalvero.tordeno.base.NotificationTopicChanged
import jalvero.tordeno.base.NotificationTopicChangedAfterReturningFromSystem
import jalvero.starship.core.login.main.NetworkException
import showcase.FeatureFlagChecker

class NotificationSettingsViewModel(
    private val navigationDirector: AppEventBus,
    private val notificationService: NotificationService,
    private val notificationDelegate: NotificationSettingsNavigator,
    private val generalNotificationService: RoutingEngagementService,
    private val systemNotificationSettingsChangedUseCase: UserMetaDataContextUseCase,
    featureConfigurationUseCase: FeatureFlagChecker

) : ViewModel(), SubscriptionTopicViewModel {

    /**
     * All writes go through update, which retries its copy function atomically, so coroutines
     * changing state at the same time do not overwrite each other's changes.
     */
    private val stateFlow: MutableStateFlow<SubscriptionTopicViewModel.State> = MutableStateFlow(SubscriptionTopicViewModel.State())
    override val state: StateFlow<SubscriptionTopicViewModel.State> = stateFlow.asStateFlow()

    /**
     * This is read once at construction, so later flag changes are not reflected.
     */
    override val isVisible: Boolean = featureConfigurationUseCase.isChatEnabled()

    /**
     * This is keyed by topic id and holds at most one running replaceTopic fetch per id.
     */
    private val activeTopicJobs = mutableMapOf<String, Job>()
    /**
     * It stays null until bindSubscriptionButton runs, and every read goes through
     * getSubscriptionButtonModel.
     */
    private var subscriptionButtonModel: SubscriptionButtonModuleModel? = null

    /**
     * Each collector subscribes to appFlow on its own and runs until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            TopicChangedFlow(navigationDirector.appFlow).collect(TopicChangedCollector())
        }
        viewModelScope.launch {
            SystemTopicChangedFlow(navigationDirector.appFlow).collect(SystemTopicChangedCollector())
        }
        // When any migrated topic id equals the bound button's id, the topic is marked ENABLED.
        // For example, migrated ids [a, b] with button b gives ENABLED, while button c leaves the
        // state unchanged.
        MigrationSuccessFlow(navigationDirector.appFlow)
            .onEach { event ->
                val migratedTopics = event.allTopics.map { it.id }
                val matchedTopic = migratedTopics.firstOrNull { topicId ->
                    topicId == getSubscriptionButtonModel()?.topicId
                }
                if (matchedTopic != null) {
                    updateSubscriptionState(
                        NotificationTopicState.ENABLED
                    )
                }
            }.launchIn(viewModelScope)
    }

    override fun onTopicToggled(subscribe: Boolean, notificationTopicInfo: RoutedSource) {
        // If device notifications are off, no service call is made and the settings popup opens
        // for the source instead.
        if (!isNotificationsEnabled()) {
            openTopicSettings(notificationTopicInfo.source)
            return
        }
        // Without a bound button the toggle is dropped, and the getter has already logged the
        // error.
        val button = getSubscriptionButtonModel() ?: return
        viewModelScope.launch {
            try {
                val updated = updateDeviceSubscription(button.topicId, subscribe)
                // A false result, whether a refusal or a network failure turned into false, emits
                // the subscription error event.
                if (updated) {
                    val popupMessage = if (subscribe) {
                        button.subscriptionMsg
                    } else {
                        button.unsubscriptionMsg
                    }
                    openTopic(
                        button.topicId,
                        popupMessage.text.toString(),
                        subscribe
                    )
                    systemNotificationSettingsChangedUseCase.track(notificationTopicInfo)
                } else {
                    openSystemSettings()
                }

            } catch (exception: NetworkException) {
                Logger.log.w("Error while updating topic state ${button.topicId}")
            }
        }
    }

    /**
     * Binding stores the model, publishes it in state and starts loading its topic. Rebinding with
     * a different topic id leaves the earlier id's job running.
     */
    override fun bindSubscriptionButton(subscriptionButton: SubscriptionButtonModuleModel) {
        this.subscriptionButtonModel = subscriptionButton
        stateFlow.update { state -> state.copy(button = subscriptionButton) }
        observeTopicSubscription(subscriptionButton.topicId, subscriptionButton.text.text.annotatedString.text)
    }

    override fun isNotificationsEnabled(): Boolean {
        return notificationService.isEnabled()
    }

    fun openTopicSettings(topicID: String) {
        navigationDirector.emitShowNotificationSettingsPopup(topicID)
    }

    private fun openSystemSettings() {
        navigationDirector.emitSubscriptionError()
    }


    /**
     * Cancelling the previous job for the same id means only the latest bind's replaceTopic result
     * reaches state.
     */
    private fun observeTopicSubscription(topicId: String, topicText: String) {
        activeTopicJobs[topicId]?.cancel()
        activeTopicJobs[topicId] = viewModelScope.launch {
            val updatedTopic = generalNotificationService.replaceTopic(topicId, topicText)
            stateFlow.update { state -> state.withTopic(updatedTopic) }
        }
    }

    /**
     * It returns the service's boolean, and a NetworkException is logged and mapped to false, so
     * callers see it as a failed update.
     */
    private suspend fun updateDeviceSubscription(topicId: String, subscribe: Boolean): Boolean {
        return try {
            val updateResult = when (subscribe) {
                false -> generalNotificationService.unsubscribeTopic(topicId)
                true -> generalNotificationService.subscribeTopic(topicId)
            }
            // Only a failed subscribe restores the topic state reported by the service.
            if (subscribe && !updateResult) {
                updateSubscriptionState(generalNotificationService.getTopicFlow(topicId))
            }
            updateResult
        } catch (exception: NetworkException) {
            Logger.log.d("updateDeviceSubscription $topicId failed with error ${exception.message}")
            false
        }
    }

    suspend fun fetchDeviceTopicState(): SubscriptionTopic? {
        // With no bound button both values fall back to empty strings, and the getter logs its
        // error once for each call.
        val topicId = getSubscriptionButtonModel()?.topicId ?: ""
        val topicName = getSubscriptionButtonModel()?.text?.text?.annotatedString?.text ?: ""
        return generalNotificationService.replaceTopic(topicId, topicName)
    }

    fun openTopic(topicID: String, message: String, subscribe: Boolean) {
        navigationDirector.emitShowNotificationPopUp(topicID, message, subscribe)
    }

    /**
     * Only the state field of the current topic is copied. If no topic has loaded yet, state.topic
     * is null and withTopic receives null.
     */
    private fun updateSubscriptionState(newState: NotificationTopicState) {
        stateFlow.update { state ->
            state.withTopic(state.topic?.copy(state = newState))
        }
    }

    /**
     * It logs an IllegalStateException instead of throwing, so every caller must handle a null
     * result.
     */
    private fun getSubscriptionButtonModel(): SubscriptionButtonModuleModel? {
        if (subscriptionButtonModel == null) {
            Logger.log.e(IllegalStateException("Attempted to access subscriptionButtonModel, but it is null."))
        }
        return subscriptionButtonModel
    }

    private inner class TopicChangedCollector : FlowCollector<NotificationTopicChanged> {
        /**
         * A change event for the bound topic is applied to state exactly as reported.
         */
        override suspend fun emit(value: NotificationTopicChanged) {
            if (value.topicID == getSubscriptionButtonModel()?.topicId)
                updateSubscriptionState(value.newState)
        }
    }

    private inner class SystemTopicChangedCollector : FlowCollector<NotificationTopicChangedAfterReturningFromSystem> {
        /**
         * After the user returns from system settings with the bound topic enabled, it shows
         * LOADING and retries the subscribe. The result is ignored because a failure already
         * restores the service's state inside updateDeviceSubscription. Disabled events are
         * ignored.
         */
        override suspend fun emit(value: NotificationTopicChangedAfterReturningFromSystem) {
            if (value.topicId == getSubscriptionButtonModel()?.topicId) {
                if (value.enabled) {
                    updateSubscriptionState(NotificationTopicState.LOADING)
                    updateDeviceSubscription(value.topicId, true)
                }
            }
        }
    }


    /**
     * The collectors stop when the framework cancels viewModelScope, and this also cancels any
     * topic fetches still running and empties the map.
     */
    override fun onCleared() {
        super.onCleared()
        activeTopicJobs.values.forEach { job -> if (job.isActive) job.cancel() }
        activeTopicJobs.clear()
    }
}

/**
 * It passes on only NotificationTopicChanged values from the untyped bus flow and drops everything
 * else, much like filterIsInstance.
 */
private class TopicChangedFlow(private val upstream: Flow<Any>) : Flow<NotificationTopicChanged> {
    override suspend fun collect(collector: FlowCollector<NotificationTopicChanged>) {
        upstream.collect(TopicChangedFilter(collector))
    }

    private class TopicChangedFilter(
        private val downstream: FlowCollector<NotificationTopicChanged>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is NotificationTopicChanged) {
                downstream.emit(value)
            }
        }
    }
}

/**
 * It works the same way for NotificationTopicChangedAfterReturningFromSystem events.
 */
private class SystemTopicChangedFlow(private val upstream: Flow<Any>) : Flow<NotificationTopicChangedAfterReturningFromSystem> {
    override suspend fun collect(collector: FlowCollector<NotificationTopicChangedAfterReturningFromSystem>) {
        upstream.collect(SystemTopicChangedFilter(collector))
    }

    private class SystemTopicChangedFilter(
        private val downstream: FlowCollector<NotificationTopicChangedAfterReturningFromSystem>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is NotificationTopicChangedAfterReturningFromSystem) {
                downstream.emit(value)
            }
        }
    }
}

/**
 * It works the same way for NotificationCenterMigrationSuccess events, which the init block
 * consumes with onEach.
 */
private class MigrationSuccessFlow(private val upstream: Flow<Any>) : Flow<NotificationCenterMigrationSuccess> {
    override suspend fun collect(collector: FlowCollector<NotificationCenterMigrationSuccess>) {
        upstream.collect(MigrationSuccessFilter(collector))
    }

    private class MigrationSuccessFilter(
        private val downstream: FlowCollector<NotificationCenterMigrationSuccess>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is NotificationCenterMigrationSuccess) {
                downstream.emit(value)
            }
        }
    }
}
