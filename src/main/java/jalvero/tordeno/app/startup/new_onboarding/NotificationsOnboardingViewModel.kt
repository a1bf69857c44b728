/*
 * Runs a paged onboarding flow that ends on a notification-topic page, then subscribes to the
 * chosen topics and sends navigation events. Page position, loading, suggestions, selected IDs and
 * error live in one state flow. Topic data lives in a second flow that init fills once. Topic
 * toggles change only that topic data. showSuggestionsOrSkip copies the enabled IDs into page
 * state, and requestNotificationPermissions later reads that copy, so it must run first. One-shot
 * navigation goes through a channel rather than state, so a screen change is consumed once instead
 * of replayed.
 */
package jalvero.tordeno.app.startup.new_onboarding

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.PushMessageHandler
import app.notification.SyncResult as RefreshResult
import app.notification.RoutingEngagementService
import onboarding.OnboardingPageState
import app.onboarding.OptInListener
import app.onboarding4.OnboardingPage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger
import notification2.NotificationCategory
import notification2.NotificationTopic
import notification2.NotificationTopicState
import notification2.OnboardingNotifications
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.LoadingState
import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker
import app.analytics2.EntrySource

/**
 * Every OptInListener call goes to onBoardingAnalyticsDelegate, so onOptInChanged in
 * requestNotificationPermissions reaches that object.
 */
class NotificationsOnboardingViewModel(
    private val preferenceService: PreferenceServiceImpl,
    private val featureConfigurationUseCase: FeatureFlagChecker,
    private val developerPropertiesService: AppConfiguration,
    private val navigationDirector: AppEventBus,
    private val generalNotificationService: RoutingEngagementService,
    private val tordenoFirebaseMessagingServiceController: PushMessageHandler,
    private val loadingService: LoadingState,
    onBoardingAnalyticsDelegate: OptInListener
) : ViewModel(), OptInListener by onBoardingAnalyticsDelegate {

    companion object

    /**
     * Idle holds until init's fetch finishes, and stays for good when the chat flag is off.
     * NotLoaded means the fetch returned neither topics nor categories. Only Loaded lets the
     * Continue and Next buttons open the notifications page.
     */
    sealed interface OnboardingUiState {
        data object Idle : OnboardingUiState

        data class Loaded(
            val onboardingNotifications: OnboardingNotifications,
            val selectedCategory: NotificationCategory? = null
        ) : OnboardingUiState

        data object NotLoaded : OnboardingUiState
    }

    /**
     * Starts on the mission page, not loading, with no suggestions, no selection and no error.
     */
    private val _onboardingPageData =
        MutableStateFlow(
            OnboardingPageState(
                isLoading = false,
                page = OnboardingPage.PAGE_1_MISSION,
                isSuggestionsVisible = false,
                selectedTopicIds = emptyList(),
                hasError = false
            )
        )

    val onboardingStateFlow: StateFlow<OnboardingPageState> =
        _onboardingPageData.asStateFlow()

    /**
     * Set only when advancePage jumps to the notifications page, so that goToPreviousPage can
     * return to the page the user jumped from.
     */
    private var previousPage: OnboardingPage? = null

    private val _notificationsState =
        MutableStateFlow<OnboardingUiState>(OnboardingUiState.Idle)

    val notificationsStateFlow: StateFlow<OnboardingUiState> =
        _notificationsState.asStateFlow()

    /**
     * Buffered channel, so trySend never suspends. Events sent before the screen collects are held
     * until the buffer fills, and after that trySend fails and the event is lost. receiveAsFlow
     * hands each event to only one collector.
     */
    private val _eventFlow = Channel<OnboardingDestination>(Channel.BUFFERED)
    val eventFlow: Flow<OnboardingDestination> = _eventFlow.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Either the stored preference or the verbose developer setting is enough to turn
            // loading on.
            val isLoading = preferenceService.isNewOnboardingInTurboMode2() ||
                    developerPropertiesService.isVerbose
            _onboardingPageData.value = _onboardingPageData.value.copy(
                isLoading = isLoading
            )
            if (featureConfigurationUseCase.isChatEnabled()) {
                val topics = generalNotificationService.fetchTopics()

                // An empty topic list is still Loaded if any category exists, and the reverse also
                // holds.
                _notificationsState.value = if (topics.topics.isEmpty() && topics.categories.isEmpty()) {
                    OnboardingUiState.NotLoaded
                } else {
                    OnboardingUiState.Loaded(topics)
                }
            }
        }
    }

    /**
     * Collects the IDs of ENABLED topics from the top-level list and from every category. The set
     * keeps a topic that appears in both places only once. Example: top-level a=ENABLED, category
     * topics a=ENABLED and b=ENABLED gives [a, b]. Returns an empty list unless the state is
     * Loaded.
     */
    private fun getSelectedTopicIds(): List<String> {
        val selectedIds = mutableSetOf<String>()

        (_notificationsState.value as? OnboardingUiState.Loaded)?.onboardingNotifications?.let { data ->
            data.topics
                .filter { it.state == NotificationTopicState.ENABLED }
                .forEach { selectedIds.add(it.id) }

            data.categories.forEach { category ->
                category.topics
                    .filter { it.state == NotificationTopicState.ENABLED }
                    .forEach { selectedIds.add(it.id) }
            }
        }
        // mutableSetOf keeps insertion order, so top-level IDs come first and then category IDs in
        // category order.
        return selectedIds.toList()
    }

    private fun logNotificationSuggestionsScreen() {
        Logger.log("Onboarding analytics: notification_suggestions screen displayed")
        navigationDirector.emitOnboardingScreenViewed("notification_suggestions")
    }

    /**
     * SUCCESS updates the personalized channel and goes home. NOT_EXECUTED goes home without
     * touching messaging. FAILED stays on the page, turns personalized off, sets the error, and
     * clears the selection and suggestions, so the user has to pass showSuggestionsOrSkip again
     * before retrying.
     */
    private suspend fun subscribeToTopics(topics: List<String>?, enablePersonalized: Boolean) {
        loadingService.runWithTimeout(300L) {
            when (generalNotificationService.refreshTopics(topics)) {
                RefreshResult.SUCCESS -> {
                    setFirebaseMessagingEnabled(true, enablePersonalized)
                    _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
                }

                RefreshResult.NOT_EXECUTED -> {
                    _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
                }

                RefreshResult.FAILED -> {
                    setFirebaseMessagingEnabled(false, enablePersonalized)
                    _onboardingPageData.value = _onboardingPageData.value.copy(
                        hasError = true,
                        selectedTopicIds = emptyList(),
                        isSuggestionsVisible = false
                    )
                }
            }
        }
    }

    /**
     * The importance flag is true only when both arguments are true. For example, a failed
     * subscription with enablePersonalized=true still passes false.
     */
    private fun setFirebaseMessagingEnabled(isNotificationsSubscriptionSuccess: Boolean, enablePersonalized: Boolean) {
        // Only enable personalized notifications if the subscription succeeded
        tordenoFirebaseMessagingServiceController.updatePersonalizedChannelImportance(enablePersonalized && isNotificationsSubscriptionSuccess)

    }

    /**
     * Applies the same toggle inside each category, keeping category order and fields so that a
     * topic shared between lists flips in every copy.
     */
    private fun toggleTopicInCategories(
        categories: List<NotificationCategory>,
        topicId: String
    ): List<NotificationCategory> {
        return categories.map { category ->
            category.copy(
                topics = toggleTopic(category.topics, topicId)
            )
        }
    }

    private fun toggleTopic(
        topics: List<NotificationTopic>,
        topicId: String
    ): List<NotificationTopic> {
        // Every topic whose ID matches is flipped, including duplicates. Any state other than
        // ENABLED becomes ENABLED.
        return topics.map { topic ->
            if (topic.id == topicId) {
                val newState = when (topic.state) {
                    NotificationTopicState.ENABLED -> NotificationTopicState.DISABLED
                    else -> NotificationTopicState.ENABLED
                }
                topic.copy(state = newState)
            } else topic
        }
    }

    /**
     * Behaves the same as onNextClicked: in the Loaded state it jumps to the notifications page,
     * and in Idle or NotLoaded it goes straight home.
     */
    fun onContinueClicked() {
        (_notificationsState.value as? OnboardingUiState.Loaded)?.let {
            advancePage(isClickFromPostScreen = true)
            return
        }
        _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
    }

    fun openMissionScreen() {
        navigationDirector.emitOnboardingScreenViewed("mission")
    }

    fun onNextClicked() {
        (_notificationsState.value as? OnboardingUiState.Loaded)?.let {
            advancePage(isClickFromPostScreen = true)
            return
        }
        _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
    }

    /**
     * true jumps to PAGE_4_NOTIFICATIONS from any page and records where it came from. false steps
     * to the page that nextEnum returns and leaves previousPage as it was.
     */
    fun advancePage(isClickFromPostScreen: Boolean) {
        val nextPage = when {
            isClickFromPostScreen -> {
                previousPage = _onboardingPageData.value.page
                OnboardingPage.PAGE_4_NOTIFICATIONS
            }

            else -> {
                _onboardingPageData.value.page.nextEnum()
            }
        }

        _onboardingPageData.value = _onboardingPageData.value.copy(page = nextPage)
        // The suggestions screen-view event is sent only on the jump, not on normal stepping.
        if (isClickFromPostScreen) logNotificationSuggestionsScreen()
    }

    /**
     * Accepted subscribes the stored selection. Declined on Android 13 or later turns personalized
     * off and goes home without subscribing. Declined below Android 13 still subscribes, with an
     * empty list. Because subscribeToTopics suspends in this coroutine, onOptInChanged runs only
     * after the subscription result is handled.
     */
    fun requestNotificationPermissions(isAccepted: Boolean) {
        viewModelScope.launch {
            when {
                isAccepted -> {
                    val states = _onboardingPageData.value.selectedTopicIds
                    // Personalized depends on the literal ID "personalized" being in the
                    // selection. For example, [news, personalized] gives true. A null list counts
                    // as false through == true.
                    val enablePersonalized = states?.contains("personalized") == true

                    subscribeToTopics(topics = states, enablePersonalized = enablePersonalized)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    setFirebaseMessagingEnabled(false, false)
                    _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
                }

                else -> {
                    // Below Android 13, subscribe with an empty topic list.
                    subscribeToTopics(topics = emptyList(), enablePersonalized = false)
                }
            }

            // Track user's choice regardless
            onOptInChanged(isAccepted)
        }
    }

    /**
     * With a non-empty selection, it shows suggestions and clears any earlier error. With an empty
     * selection, it takes the same path as a declined permission.
     */
    fun showSuggestionsOrSkip() {
        val states = getSelectedTopicIds()
        if (states.isNotEmpty()) {
            _onboardingPageData.value = _onboardingPageData.value.copy(
                isSuggestionsVisible = true,
                selectedTopicIds = states,
                hasError = false
            )
        } else {
            requestNotificationPermissions(false)
        }
    }

    /**
     * On Android 13 or later it only navigates home. Below that it subscribes with a null topic
     * list and personalized requested.
     */
    fun requestPostNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            _eventFlow.trySend(OnboardingDestination.NavigateToHomeScreen)
        } else {
            viewModelScope.launch {
                // Below Android 13, subscribe with personalized notifications enabled
                subscribeToTopics(null, true)
            }
        }
    }

    /**
     * In the Loaded state it stores the category with the matching ID, or null when none matches,
     * and keeps the data. Other states are left as they are. The page still advances one step in
     * every case.
     */
    fun selectCategory(categoryId: String) {
        val current = _notificationsState.value

        _notificationsState.value = when (current) {
            is OnboardingUiState.Loaded -> {
                val data = current.onboardingNotifications
                val category = data.categories.firstOrNull { it.id == categoryId }
                OnboardingUiState.Loaded(
                    onboardingNotifications = data,
                    selectedCategory = category
                )
            }

            else -> current
        }
        openCategoryScreen(categoryId)
        advancePage(isClickFromPostScreen = false)
    }

    fun openCategoryScreen(categoryId: String) {
        navigationDirector.emitNotificationCenterOpened(categoryId, EntrySource.OTHER)
    }

    /**
     * From the notifications page, it returns to the recorded page when one exists. Otherwise, and
     * on every other page, it uses previousEnum. previousPage is not reset here.
     */
    fun goToPreviousPage() {
        val prevPage = if (_onboardingPageData.value.page == OnboardingPage.PAGE_4_NOTIFICATIONS
            && previousPage != null) {
            previousPage!!
        } else {
            _onboardingPageData.value.page.previousEnum()
        }

        _onboardingPageData.value = _onboardingPageData.value.copy(page = prevPage)
    }

    fun openBenefitsScreen() {
        navigationDirector.emitOnboardingScreenViewed("benefits")
    }

    /**
     * Advances one page by nextEnum, not by the notifications jump, and then sends the
     * notification-center event with the onboarding entry source.
     */
    fun advanceAndOpenNotificationCenter() {
        advancePage(isClickFromPostScreen = false)
        openNotificationCenterScreen()
    }

    fun openNotificationCenterScreen() {
        navigationDirector.emitNotificationCenterOpened("notification_center", EntrySource.ONBOARDING)
    }

    /**
     * Does nothing unless the state is Loaded. The topic is flipped in the top-level list and in
     * the categories together so the two stay in sync.
     */
    fun toggleTopicSelection(topicId: String) {
        (_notificationsState.value as? OnboardingUiState.Loaded)?.let { uiState ->
            val data = uiState.onboardingNotifications
            val updatedTopics = toggleTopic(data.topics, topicId)
            val updatedCategories = toggleTopicInCategories(data.categories, topicId)
            val updatedData = data.copy(
                topics = updatedTopics,
                categories = updatedCategories
            )

            // The selected category is looked up again by ID in the updated categories, so the
            // shown category reflects the toggled state instead of the old copy.
            val updatedSelectedCategory = updatedCategories.firstOrNull {
                it.id == uiState.selectedCategory?.id
            }

            _notificationsState.value = OnboardingUiState.Loaded(
                updatedData,
                updatedSelectedCategory
            )
        }
    }
}
