/*
 * Holds the notification center screen's state in one StateFlow. That state is a category list
 * from the routing service, two views derived from it (featured topics and enabled topics), the
 * notification permission flags and the network status. One-shot navigation and error signals go
 * through a separate events StateFlow, which the screen resets with clearSelection. Categories
 * load on each migration-success event from the app event bus or on refreshCategories. Topic
 * toggles call the service, then patch the derived lists and record a tracking event. Connectivity
 * collection starts on the first selectCategory call and lasts as long as viewModelScope.
 */
package loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.RoutingEngagementService
import connectivity.ConnectivityService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.NotificationService
import usecase.UserMetaDataContextUseCase
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.NotificationCenterMigrationSuccess
import jalvero.tordeno.base.service.LoadingState
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.login.main.NetworkException
import notification2.NotificationCategory
import notification2.NotificationOrigin
import notification2.NotificationSource
import notification2.NotificationTopic
import notification2.NotificationTopicState

class NotificationCenterViewModel(
    private val generalNotificationService: RoutingEngagementService,
    private val notificationService: NotificationService,
    private val preferenceService: PreferenceServiceImpl,
    private val loadingService: LoadingState,
    private val connectivityService: ConnectivityService,
    private val systemNotificationSettingsChangedUseCase: UserMetaDataContextUseCase,
    navigationDirector: AppEventBus,
) : ViewModel() {
    /**
     * Each value is mirrored into both connectivityState and UiState.hasInternetConnection by
     * onConnectionChanged.
     */
    sealed class ConnectivityState {
        data class IsNetworkConnected(val isConnected: Boolean) : ConnectivityState()
    }

    /**
     * The category copy holds only featured topics. shouldDisplayMoreOptions is true when the full
     * category has more topics, e.g. 5 topics with 2 featured gives true.
     */
    data class FeaturedCategory(
        val category: NotificationCategory,
        val shouldDisplayMoreOptions: Boolean,
    )

    /**
     * featuredCategories and activeCategories are derived from categories by toFeaturedCategories
     * and filterEnabledTopics, so any change to categories must recompute or patch both, as
     * updateCategories and toggleTopicEnabled do.
     */
    data class UiState(
        val categories: List<NotificationCategory>,
        val featuredCategories: List<FeaturedCategory>,
        val activeCategories: List<NotificationCategory>,
        val isLoading: Boolean,
        val areNotificationsEnabled: Boolean = true,
        val featuredTopicsOnly: Boolean = true,
        val personalizedNotificationsAllowed: Boolean = false,
        val hasInternetConnection: Boolean = true,
    ) {
        companion object {
            /**
             * Placeholder lists with isLoading true stay until updateCategories receives a
             * non-empty list, so an empty load keeps the placeholders on screen.
             */
            val EMPTY: UiState = with(LoadingPlaceholders) {
                UiState(
                    categories = loadingCategories,
                    featuredCategories = loadingCategoryItems,
                    activeCategories = loadingCategories,
                    isLoading = true,
                )
            }
        }
    }

    /**
     * events is a StateFlow, so emitting a value equal to the current one does not notify
     * collectors again; clearSelection resets to None so the same event, e.g.
     * OpenNotificationCategory with the same id, can fire a second time.
     */
    sealed class ScreenEvent {
        data object CategoriesLoaded : ScreenEvent() {
            override fun toString(): String {
                return "CategoriesLoaded"
            }
        }

        data object ErrorSubscribeTopic : ScreenEvent() {
            override fun toString(): String {
                return "ErrorSubscribeTopic"
            }
        }

        data object None : ScreenEvent() {
            override fun toString(): String {
                return "None"
            }
        }

        data class OpenNotificationCategory(val categoryID: String) : ScreenEvent()
        data object OpenNotificationSettings : ScreenEvent() {
            override fun toString(): String {
                return "OpenNotificationSettings"
            }
        }
    }

    /**
     * Set by selectCategory when it handles a non-null click; while true, later clicks skip lookup
     * and navigation.
     */
    private var selectionInProgress = false
    /**
     * Ensures only one coroutine collects connectivityFlow.
     */
    private var isCollectingConnectivity = false
    private val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState.EMPTY)
    private val _events: MutableStateFlow<ScreenEvent> = MutableStateFlow(ScreenEvent.None)
    /**
     * Assumes a connection until connectivityFlow delivers its first value.
     */
    private val _connectivityState: MutableStateFlow<ConnectivityState> = MutableStateFlow(
        ConnectivityState.IsNetworkConnected(true)
    )

    /**
     * Nothing is loaded here directly; until a migration-success event or refreshCategories, state
     * stays at UiState.EMPTY.
     */
    init {
        navigationDirector.appFlow
            .filterIsInstance<NotificationCenterMigrationSuccess>()
            .onEach {
                loadCategories()
            }
            .launchIn(viewModelScope)
    }

    val events = _events.asStateFlow()
    /**
     * Each access returns a new read-only view over the same underlying flow.
     */
    val state get() = _state.asStateFlow()
    val connectivityState = _connectivityState.asStateFlow()

    /**
     * Order matters: state is updated, then the permission flags are refreshed, then
     * CategoriesLoaded is emitted, so observers reacting to the event already see the new state.
     */
    private suspend fun loadCategories() {
        val categories = generalNotificationService.loadState().categories
        updateCategories(categories)
        refreshNotificationPreferences()
        _events.emit(ScreenEvent.CategoriesLoaded)
    }

    /**
     * An empty list returns early, leaving the previous or placeholder state untouched, including
     * isLoading.
     */
    fun updateCategories(categories: List<NotificationCategory>) {
        if (categories.isEmpty()) return
        _state.update { state ->
            state.copy(
                categories = categories,
                featuredCategories = categories.toFeaturedCategories(),
                activeCategories = categories.filterEnabledTopics(),
                isLoading = false,
            )
        }
    }

    /**
     * MutableStateFlow.update may rerun its lambda on contention, which would query
     * notificationService again.
     */
    fun refreshNotificationPreferences() {
        _state.update { state ->
            state.copy(
                areNotificationsEnabled = notificationService.areNotificationsEnabled(),
                personalizedNotificationsAllowed = notificationService.isPersonalizedNotificationsAllowed(),
            )
        }
    }

    private fun emitSubscribeError() {
        viewModelScope.launch {
            _events.emit(ScreenEvent.ErrorSubscribeTopic)
        }
    }

    /**
     * click may be a category id or a topic id, since findCategoryContainingTopic matches either;
     * e.g. topic "t1" inside category "c1" leads to OpenNotificationCategory("c1") after the
     * delay.
     */
    fun selectCategory(click: String?) {
        viewModelScope.launch {
            if (click != null && !selectionInProgress) {
                selectionInProgress = true

                val category = findCategoryContainingTopic(click)
                if (category != null) {
                    delay(750)
                    openNotificationCategory(category.id)
                }
            }

            // collect suspends this coroutine until viewModelScope is cancelled or the flow ends,
            // so it runs after any selection handling. Only the first call starts it, even with a
            // null click; later calls leave the running collection in place.
            if (isCollectingConnectivity) return@launch
            isCollectingConnectivity = true
            connectivityService.connectivityFlow.collect { isConnected: Boolean ->
                onConnectionChanged(isConnected)
            }
        }
    }

    /**
     * Emits the connectivity value first, then copies it into UiState, so both flows carry the
     * same flag.
     */
    private suspend fun onConnectionChanged(isConnected: Boolean) {
        _connectivityState.emit(ConnectivityState.IsNetworkConnected(isConnected))
        _state.update { it.copy(hasInternetConnection = isConnected) }
    }

    /**
     * Looks the topic up across all categories; an unknown id returns before any coroutine,
     * service call or tracking.
     */
    fun toggleTopicEnabled(topicId: String) {
        val topicObj: NotificationTopic = _state.value
            .categories
            .flatMap { it.topics }
            .firstOrNull { it.id == topicId }
            ?: return

        viewModelScope.launch {
            val newState =
                if (topicObj.state == NotificationTopicState.ENABLED)
                    NotificationTopicState.DISABLED
                else
                    NotificationTopicState.ENABLED

            loadingService.runWithTimeout(350) {
                // Local state changes only when the service call succeeds. featuredCategories is
                // rebuilt from the patched categories, but activeCategories is patched in place.
                // As a result, a disabled topic stays listed with DISABLED state, and a newly
                // enabled one appears only after updateCategories or setFeaturedTopicsOnly
                // refilters.
                if (setTopicEnabled(topicId, newState)) {
                    _state.update {
                        it.copy(
                            categories = it.categories.applyTopicState(topicId, newState),
                            featuredCategories = it
                                .categories
                                .applyTopicState(topicId, newState)
                                .toFeaturedCategories(),
                            activeCategories = it.activeCategories.applyTopicState(topicId, newState),
                        )
                    }
                    // Tracking is sent only after a successful change, never on the error path.
                    sendTopicSubscription(topicId, newState)
                } else emitSubscribeError()
            }
        }
    }

    /**
     * action is true when the topic was enabled and false when disabled.
     */
    private fun sendTopicSubscription(topic: String, state: NotificationTopicState) {
        val isRequiredPermissionEnabled = state == NotificationTopicState.ENABLED
        systemNotificationSettingsChangedUseCase.track(
            NotificationSource.RoutedSource.NotificationCenter(
                source = topic,
                origin = NotificationOrigin.NOTIFICATION_CENTER,
                action = isRequiredPermissionEnabled
            )
        )
    }

    /**
     * The "personalized" id is stored through preferenceService and always reports success. Other
     * ids return the service's subscribe or unsubscribe result. Only NetworkException is turned
     * into false; any other exception propagates into the calling coroutine.
     */
    private suspend fun setTopicEnabled(topic: String, state: NotificationTopicState): Boolean {
        return try {
            if (topic == "personalized") {
                preferenceService.setAndroidPersonalizedNotificationEnabled(enabled = state == NotificationTopicState.ENABLED)
                true
            } else if (state == NotificationTopicState.ENABLED) {
                generalNotificationService.subscribeTopic(topic)
            } else {
                generalNotificationService.unsubscribeTopic(topic)
            }
        } catch (e: NetworkException) {
            false
        }
    }

    /**
     * Returns new lists in which every topic with a matching id, in any category, gets the given
     * state; all other topics and categories are kept as they are.
     */
    private fun List<NotificationCategory>.applyTopicState(
        topicId: String,
        state: NotificationTopicState,
    ): List<NotificationCategory> {
        return map { category ->
            category.copy(
                topics = category.topics.map { topic ->
                    if (topic.id == topicId) {
                        topic.copy(
                            state = state,
                        )
                    } else {
                        topic
                    }
                }
            )
        }
    }

    fun refreshCategories() {
        viewModelScope.launch {
            loadCategories()
        }
    }

    /**
     * Resets events to None so the screen can consume the next event, even one equal to the
     * previous.
     */
    fun clearSelection() {
        viewModelScope.launch {
            _events.emit(ScreenEvent.None)
        }
    }

    fun openNotificationCategory(categoryID: String) {
        viewModelScope.launch {
            _events.emit(ScreenEvent.OpenNotificationCategory(categoryID))
        }
    }

    fun openNotificationSettings() {
        viewModelScope.launch {
            _events.emit(ScreenEvent.OpenNotificationSettings)
        }
    }

    /**
     * Recomputes activeCategories from the full categories of the current value, so every enabled
     * topic is listed again and disabled ones are dropped.
     */
    fun setFeaturedTopicsOnly(value: Boolean) {
        _state.update { state ->
            state.copy(
                featuredTopicsOnly = value,
                activeCategories = _state.value.categories.filterEnabledTopics()
            )
        }
    }

    /**
     * Also matches topic ids, because it delegates to findCategoryContainingTopic.
     */
    fun findCategoryById(categoryID: String): NotificationCategory? {
        return findCategoryContainingTopic(categoryID)
    }

    /**
     * Walks categories in list order and returns the first one whose own id equals the argument or
     * that contains a topic with that id; returns null for no match.
     */
    private fun findCategoryContainingTopic(topic: String): NotificationCategory? {
        return _state.value.categories.firstOrNull {
            it.id == topic || it.topics.any { t -> t.id == topic }
        }
    }

    /**
     * Categories are kept even when none of their topics are enabled; they then carry an empty
     * topic list.
     */
    private fun List<NotificationCategory>.filterEnabledTopics(): List<NotificationCategory> {
        return this.map { group ->
            group.copy(
                topics = group.topics.filter {
                    it.state == NotificationTopicState.ENABLED
                }
            )
        }
    }

    /**
     * The featured copy keeps only topics with isFeatured, in their original order; a category
     * with no featured topics is still returned, with empty topics.
     */
    private fun List<NotificationCategory>.toFeaturedCategories(): List<FeaturedCategory> {
        return this.map { category ->
            val featuredTopics = category.topics.filter { it.isFeatured }
            val featuredCategory = category.copy(
                topics = featuredTopics
            )
            FeaturedCategory(
                category = featuredCategory,
                shouldDisplayMoreOptions = category.topics.size > featuredTopics.size
            )
        }
    }

    companion object
}
