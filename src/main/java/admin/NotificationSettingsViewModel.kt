/*
 * Builds and exposes a UiState snapshot for a notification settings screen. Construction launches
 * loadUiState, which flattens the fetched topic categories, sorts them by order, separates out the
 * topic with id "personalized", and combines them with flags and tokens from the other services.
 * Collectors see UiState.EMPTY until that first load finishes. enableNotifications reloads the
 * whole state after switching notifications on.
 */
package admin

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.RoutingEngagementService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notification.NotificationService
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker
import notification2.NotificationTopic

class NotificationSettingsViewModel(
    private val application: Application,
    private val generalNotificationService: RoutingEngagementService,
    private val preferenceService: PreferenceServiceImpl,
    private val notificationService: NotificationService,
    private val featureConfigurationUseCase: FeatureFlagChecker,
    private val navigationDirector: AppEventBus
) : ViewModel() {

    /**
     * Only ever replaced by a complete loadUiState result, never patched one field at a time.
     */
    private val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.EMPTY)

    init {
        viewModelScope.launch {
            stateFlow.value = loadUiState()
        }
    }

    /**
     * Merges all categories' topics into one list sorted ascending by order; sortedWith is stable,
     * so topics with equal order keep their fetched order.
     */
    private suspend fun loadTopics(): List<NotificationTopic> {
        return generalNotificationService.fetchTopics()
            .categories
            .flatMap { it.topics }
            .sortedWith(TopicComparator())
    }

    private suspend fun loadUiState(): UiState {
        val allTopics = loadTopics().toMutableList()
        // Takes the personalized topic out of the loaded list, if there is one
        val personalizedTopic =
            allTopics.indexOfFirst { it.id == "personalized" }.takeIf { it >= 0 }
                ?.let {
                    // removeAt returns the removed element: ids [a, personalized, b] give
                    // personalizedTopic as the second topic and allTopics [a, b]; an index of -1
                    // becomes null, and only the first match is taken out.
                    allTopics.removeAt(it)
                }
        return UiState(
            notificationEnabled = notificationService.areNotificationsEnabled(),
            beServiceEnabled = featureConfigurationUseCase.isForcedOn,
            deviceToken = preferenceService.getFcmToken(),
            allTopics = allTopics,
            arn = generalNotificationService.getCurrentToken(),
            localBrazeNotificationTopic = personalizedTopic,
            personalizedNotificationsAllowed = notificationService.arePersonalizedNotificationsAllowed()
        )
    }

    fun enableNotifications() {
        // Without a stored FCM token this call does nothing: no flag, event, service start or
        // reload.
        if (preferenceService.getFcmToken() != "") {
            preferenceService.setBeNotificationEnabled(true)
            navigationDirector.emitRemoteConfigChanged()

            generalNotificationService.start()

            // The reload finishes asynchronously in viewModelScope, after this method has
            // returned.
            viewModelScope.launch {
                stateFlow.value = loadUiState()
            }
        }
    }

    /**
     * Blank or whitespace-only text is ignored and yields null; any other text replaces the
     * primary clip under the label "Tordeno Dev".
     */
    fun copyToClipboard(text: String) = text
        .takeIf { it.isNotBlank() }
        ?.run {
            (application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(
                    ClipData.newPlainText(
                        "Tordeno Dev",
                        this
                    )
                )
        }

    /**
     * Read-only view, so only this ViewModel can replace the state.
     */
    fun getState(): StateFlow<UiState> {
        return stateFlow.asStateFlow()
    }

    data class UiState(
        val notificationEnabled: Boolean,
        val beServiceEnabled: Boolean,
        val deviceToken: String,
        val allTopics: List<NotificationTopic>,
        val arn: String,
        val localBrazeNotificationTopic: NotificationTopic? = null,
        val personalizedNotificationsAllowed: Boolean = false
    ) {
        companion object {
            /**
             * notificationEnabled starts true, while beServiceEnabled and
             * personalizedNotificationsAllowed start false and both tokens are empty.
             */
            val EMPTY = UiState(true, false, "", emptyList(), "", null, false)
        }
    }

    /**
     * Orders topics ascending by order, so orders 3, 1, 2 sort to 1, 2, 3.
     */
    class TopicComparator : kotlin.Comparator<NotificationTopic> {
        override fun compare(o1: NotificationTopic, o2: NotificationTopic): Int {
            return compareValues(o1.order, o2.order)
        }
    }
}
