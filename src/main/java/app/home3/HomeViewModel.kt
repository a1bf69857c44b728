/*
 * Turns events from the app event bus into one immutable UiState for the home screen, covering the
 * card, the sticky audio player, the tab bar and two notification popups. It also passes
 * sticky-audio commands to the audio delegate. The init block starts several collectors: some run
 * in this class's own scope, others in viewModelScope. Each collector rewrites stateFlow through
 * update or Arrow optics copy blocks, and the UI reads the result through state. The last play or
 * pause the user chose, kept in stickyCurrentAction, decides whether audio comes back after a
 * fullscreen video closes.
 */
package app.home3

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.optics.copy
import arrow.optics.optics
import app.audio.model.AudioObjectModel
import app.audio.model.AudioPlayerViewModel
import app.audio3.AudioViewModel
import content.ContentContext
import app.deeplink3.DeepLinkHandler
import app.home.HomeEventCoordinator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.links.LinkOrigin
import app.notification.RoutingEngagementService
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AudioUserStartedEvent
import jalvero.tordeno.base.AudioUserStoppedEvent
import jalvero.tordeno.base.CardCloseRequest
import jalvero.tordeno.base.CardShown
import jalvero.tordeno.base.NotificationChanged
import jalvero.tordeno.base.OldSystemNotificationChanged
import jalvero.tordeno.base.OpenBriveLinUrl
import jalvero.tordeno.base.PresentPopUpNotification
import jalvero.tordeno.base.PresentPopUpNotificationSetting
import jalvero.tordeno.base.StickyAudioClosed
import jalvero.tordeno.base.StickyAudioOpened
import jalvero.tordeno.base.VerticalVideoScreenClosed
import jalvero.tordeno.base.VerticalVideoScreenOpened
import jalvero.tordeno.base.VideoFullscreenClose
import jalvero.tordeno.base.VideoFullscreenOpen
import jalvero.tordeno.base.context.TordenoContextProvider
import app.settings.NotificationSettingsNavigator
import ca.brideria.android.lapressemobile.R

/**
 * Implementing CoroutineScope makes every bare launch in this class run in coroutineContext rather
 * than viewModelScope.
 */
class HomeViewModel(
    dispatcher: CoroutineDispatcher,
    private val homeActivityDirector: HomeEventCoordinator,
    private val navigationDirector: AppEventBus,
    private val homeAudioDelegate: AudioViewModel,
    private val urlControllerImplementation: DeepLinkHandler,
    private val contextProvider: TordenoContextProvider,
    private val notificationDelegate: NotificationSettingsNavigator,
    private val generalNotificationService: RoutingEngagementService,
) : ViewModel(), CoroutineScope {

    /**
     * This scope gets its own Job, separate from viewModelScope; clearing the ViewModel cancels
     * both this Job and viewModelScope.
     */
    override val coroutineContext: CoroutineContext = CoroutineScope(dispatcher).coroutineContext

    /**
     * cancel() stops every coroutine started with a bare launch here, including a pending
     * currentJob from launchCardRedirect.
     */
    override fun onCleared() {
        cancel()
        super.onCleared()
    }

    /**
     * Only this class writes the state; observers get the read-only view below, which starts from
     * defaultState with just the tab bar shown.
     */
    private val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.defaultState())
    val state: StateFlow<UiState> = stateFlow.asStateFlow()

    init {
        // Sets all popup fields in one copy block, so observers see the visibility and the text
        // change together rather than in two emissions.
        launch {
            navigationDirector.appFlow.collectLatest { event ->
                when (event) {
                    is PresentPopUpNotification -> stateFlow.update {
                        it.copy {
                            UiState.notificationConfirmationPopup.isPopUpNotificationVisible set true
                            UiState.notificationConfirmationPopup.popUpNotificationMessage set event.text
                            UiState.notificationConfirmationPopup.isTopicsEnabled set event.topicEnabled
                        }
                    }
                    is PresentPopUpNotificationSetting -> stateFlow.update {
                        it.copy {
                            UiState.notificationGotoSettingPopup.isVisible set true
                            UiState.notificationGotoSettingPopup.currentTopicId set event.text
                        }
                    }
                }
            }
        }

        // On a notification change, the topic id saved by the go-to-setting popup is unsubscribed.
        // For id "x", unsubscribeTopics gets listOf("x"), the topic state for "x" is emitted with
        // isActive(), and the id is then cleared so a later change does not re-emit it. A null id
        // passes null, and an empty id is sent in the list but emits nothing.
        viewModelScope.launch {
            navigationDirector.appFlow.collectLatest { event ->
                when (event) {
                    is NotificationChanged, is OldSystemNotificationChanged -> {
                        val currentTopicId = stateFlow.value.notificationGotoSettingPopup.currentTopicId
                        generalNotificationService.unsubscribeTopics(if (currentTopicId != null) listOf(currentTopicId) else null)
                        if (!currentTopicId.isNullOrEmpty()) {
                            navigationDirector.emitTopicStateChangedFromSystem(currentTopicId, generalNotificationService.isActive())
                        }
                        stateFlow.update {
                            it.copy(notificationGotoSettingPopup = it.notificationGotoSettingPopup.copy(currentTopicId = null))
                        }
                    }
                }
            }
        }

        // A close request leaves the card visible while its video plays. The audio start and stop
        // events record the user's choice in stickyCurrentAction for the fullscreen handler below.
        launch(Dispatchers.Main) {
            navigationDirector.cardFlow.collect { event ->
                when (event) {
                    is CardCloseRequest -> stateFlow.update { it.copy(isCardVisible = homeActivityDirector.isCardVideoPlaying()) }
                    is CardShown -> stateFlow.update { it.copy(isCardVisible = true) }
                    is AudioUserStartedEvent -> stateFlow.update { it.copy(stickyCurrentAction = PlaybackAction.Play) }
                    is AudioUserStoppedEvent -> stateFlow.update { it.copy(stickyCurrentAction = PlaybackAction.Pause) }
                }
            }
        }

        // Opening starts playback first and then shows the sticky in the Play state. Closing only
        // hides it and keeps the last action.
        launch {
            navigationDirector.stickyAudioFlow.collectLatest { event ->
                when (event) {
                    is StickyAudioOpened -> {
                        openStickyAudio(event.audioObject)
                        stateFlow.update { it.copy(isStickyVisible = true, stickyCurrentAction = PlaybackAction.Play) }
                    }
                    is StickyAudioClosed -> {
                        stateFlow.update { it.copy(isStickyVisible = false) }
                    }
                }
            }
        }

        // Entering a fullscreen or vertical video detaches the sticky audio. On exit it resumes
        // only if the last action was Play and the player has not Ended. For example, a user who
        // paused before going fullscreen stays paused.
        launch(Dispatchers.Main) {
            navigationDirector.fullscreenFlow.collect {
                when (it) {
                    is VideoFullscreenOpen, is VerticalVideoScreenOpened -> dismissStickyAudio()
                    is VideoFullscreenClose, is VerticalVideoScreenClosed -> {
                        if (stateFlow.value.stickyCurrentAction == PlaybackAction.Play &&
                            getAudioState().value.playingState != AudioPlayerViewModel.PlayingState.Ended) {
                            resumeStickyAudio()
                        }
                    }
                }
            }
        }
        // Brivelin URL events open as deep links with an empty origin in the Brivelin content
        // context.
        viewModelScope.launch(Dispatchers.Main) {
            navigationDirector.appFlow
                .filterIsInstance<OpenBriveLinUrl>()
                .collectLatest {
                    urlControllerImplementation.openDeeplink(LinkOrigin.EmptyOrigin, it.uri, ContentContext.BrivelinContext)
                }
        }
    }

    /**
     * Only visibility changes; the message and topics flag stay as they were until the next popup
     * event overwrites them.
     */
    fun dismissConfirmationPopup() {
        stateFlow.update {
            it.copy {
                UiState.notificationConfirmationPopup.isPopUpNotificationVisible set false
            }
        }
    }

    /**
     * currentTopicId is kept, so the notification-change collector can still unsubscribe that
     * topic after the popup is gone.
     */
    fun dismissGotoSettingPopup() {
        stateFlow.update {
            it.copy {
                UiState.notificationGotoSettingPopup.isVisible set false
            }
        }
    }

    fun acknowledgeNotification() {
        notificationDelegate.openNotificationSettings()
    }

    fun getAudioState(): StateFlow<AudioViewModel.UiState> {
        return homeAudioDelegate.audioState
    }

    fun openStickyAudio(audioObjectModel: AudioObjectModel) = homeAudioDelegate.playAudioObject(audioObjectModel)

    fun pauseStickyAudio() = homeAudioDelegate.pausePlayback()

    /**
     * Writes value directly through the generated lens rather than using update. The tab bar stays
     * shown while the card video plays.
     */
    fun updateTabBarVisibility() {
        if (!homeActivityDirector.isCardVideoPlaying()) {
            stateFlow.value = UiState.isTabBarVisible.set(state.value, false)
        }
    }

    /**
     * The state changes first so the sticky hides at once, then the audio is cleared and the close
     * is announced on the bus.
     */
    fun stopAndClose() {
        stateFlow.update { it.copy(isStickyVisible = false, stickyCurrentAction = PlaybackAction.Pause) }
        stopStickyAudio()
        navigationDirector.emitStickyAudioClosed()
    }

    /**
     * The playing state is read before pausing, and the stored action becomes its opposite:
     * Playing gives Pause, and any other state, such as paused or ended, gives Play.
     */
    fun toggleStickyPlayback() {
        val isPlaying = getAudioState().value.playingState is AudioPlayerViewModel.PlayingState.Playing
        stateFlow.update { it.copy(stickyCurrentAction = if (isPlaying) PlaybackAction.Pause else PlaybackAction.Play) }
        pauseStickyAudio()
    }

    /**
     * The job of the last card redirect; launchCardRedirect uses it to drop taps while one is
     * still running.
     */
    private var currentJob: Job? = null

    /**
     * If the card shown is the one whose audio is loaded, the card scrolls to the top; otherwise
     * the audio's link opens. The 600 ms delay keeps the job active, so taps in that window return
     * early at the check below.
     */
    fun launchCardRedirect() {

        // A redirect still inside its delay swallows further requests
        val job = currentJob
        if (job != null && !job.isCompleted) {
            return
        }

        currentJob?.cancel()

        currentJob = launch(Dispatchers.Main) {

            val cardId = contextProvider.cardItem?.itemId

            if (cardId == getAudioState().value.uid) {
                navigationDirector.emitCardScrollToTop(getAudioState().value.uid)
            } else {
                // With no link nothing opens, but the delay still runs.
                getAudioState().value.link?.let { Uri.parse(it) }?.let {
                    urlControllerImplementation.openDeeplink(LinkOrigin.IgnoredOrigin, it, ContentContext.LinkContext)
                }
            }
            delay(600)
        }
    }

    /**
     * Calls the delegate's releaseAudio; the fullscreen collector uses it to resume after a video.
     */
    fun resumeStickyAudio() = homeAudioDelegate.releaseAudio()

    fun stopStickyAudio() = homeAudioDelegate.clearAudio()

    /**
     * Enabling only shows the tab bar. Disabling hides both the tab bar and the confirmation popup
     * in one update.
     */
    fun setTopicsEnabled(isEnabled: Boolean) {
        stateFlow.update {
            if (isEnabled) {
                it.copy {
                    UiState.isTabBarVisible set isEnabled
                }
            } else {
                it.copy(
                    isTabBarVisible = false,
                    notificationConfirmationPopup = it.notificationConfirmationPopup.copy(
                        isPopUpNotificationVisible = false
                    )
                )
            }
        }
    }

    /**
     * Calls the delegate's detachAudio when a fullscreen video opens.
     */
    fun dismissStickyAudio() = homeAudioDelegate.detachAudio()

    /**
     * What the tab bar's sticky shows: the audio of the sticky player.
     */
    val stickyItems: StateFlow<AudioViewModel.UiState>
        get() = getAudioState()

    /**
     * Shows the sticky without touching stickyCurrentAction.
     */
    fun onStickyShown() = stateFlow.update { it.copy(isStickyVisible = true) }

    fun resetCardState() = homeActivityDirector.resetCardState()

    /**
     * Each new screen of the tabs shows the tab bar again, but the search screen, which hides it.
     */
    fun onDestinationChanged(destinationId: Int) =
        stateFlow.update { it.copy(isTabBarVisible = destinationId != R.id.fragment_search) }

    @optics
    data class UiState(
        val isCardVisible: Boolean,
        val isStickyVisible: Boolean,
        val isTabBarVisible: Boolean,
        val stickyCurrentAction: PlaybackAction,
        val notificationConfirmationPopup: ConfirmationPopupState,
        val notificationGotoSettingPopup: GotoSettingPopupState,
    ) {
        /**
         * For example, on the search screen the tab bar is hidden, but the bottom area stays
         * visible while the sticky is shown.
         */
        val isBottomAreaVisible: Boolean
            get() = isStickyVisible || isTabBarVisible

        companion object {
            /**
             * The starting state shows only the tab bar, with the sticky paused and both popups
             * hidden.
             */
            fun defaultState() = UiState(
                isCardVisible = false,
                isStickyVisible = false,
                isTabBarVisible = true,
                stickyCurrentAction = PlaybackAction.Pause,
                notificationConfirmationPopup = ConfirmationPopupState(),
                notificationGotoSettingPopup = GotoSettingPopupState()
            )
        }
    }

    @optics
    data class ConfirmationPopupState(
        val isPopUpNotificationVisible: Boolean = false,
        val isTopicsEnabled: Boolean = false,
        val popUpNotificationMessage: String = ""
    ) {
        /**
         * Arrow optics puts its generated lenses on the companion, so this empty companion object
         * must stay.
         */
        companion object
    }

    @optics
    data class GotoSettingPopupState(
        val isVisible: Boolean = false,
        val currentTopicId: String? = null
    ) {
        /**
         * Empty for the same reason. A null currentTopicId means no topic is waiting for a
         * notification change.
         */
        companion object
    }
}
