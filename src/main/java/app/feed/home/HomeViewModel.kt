/*
 * Drives a resume-reading prompt on the home feed by holding a ResumeReadingState in a StateFlow,
 * which five collectors started in init update on the injected dispatcher inside viewModelScope.
 * The main pipeline pairs "news feed section shown" with the latest item from useCase.resumeFlow,
 * compares each pair with the one before it, and resolves a new state. The other collectors hide
 * the prompt when the app goes offline, when the tab bar hides, or when a card becomes engaged,
 * and they close the login dialog once a user is logged in. The public methods handle taps and
 * read selectedArticle, which the resume flow keeps updated.
 */
package app.feed.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.analytics2.ScreenSection
import app.links.LinkOrigin
import app.font2.FontResolver
import app.support.LoginCore
import connectivity.ConnectivityService
import app.analytics2.CardItemState
import flows.mapWithPrevious
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardEngagementChanged
import jalvero.tordeno.base.TabBarVisibilityChanged
import jalvero.tordeno.base.context.ApplicationState
import signin.ui.EntrySource
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.VideoVisualDO
import jalvero.starship.core.network.dataobject.VisualDO

class HomeViewModel(
    private val contextProvider: TordenoContextProvider,
    private val useCase: ResumeReadingViewModel,
    private val navigationDirector: AppEventBus,
    connectivityService: ConnectivityService,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Every writer replaces the whole value, usually through copy of the current one, so the
     * latest write wins and fields it does not touch are kept.
     */
    private val uiState: MutableStateFlow<ResumeReadingState> = MutableStateFlow(createDefaultState())
    val state: StateFlow<ResumeReadingState> = uiState.asStateFlow()
    /**
     * Stays null until resumeFlow emits an item with a non-null selfLink, and it keeps the last
     * such item even after a dismiss. While it is null, resumeReading does nothing at all and
     * onLoginClicked opens no story.
     */
    private var selectedArticle: CardItemState? = null

    /**
     * Also serves as the "nothing to show" result of resolveState.
     */
    private fun createDefaultState(): ResumeReadingState {
        return ResumeReadingState(
                isVisible = false,
                shouldAnimateTransition = false,
                isLoginDialogVisible = false,
                title = ResumeReadingState.Title.empty,
                thumbnail = ResumeReadingState.Thumbnail(
                        uri = null,
                ),
        )
    }

    /**
     * The login dialog flag is forced to false here, so each rebuild from the combined pipeline
     * closes an open dialog.
     */
    private fun buildState(contextItem: FeedItemDO, isVisible: Boolean, isNewItem: Boolean): ResumeReadingState {
        val title = contextItem.title?.let(::toTextState)
        val thumbnail = contextItem.visual?.let(::toVisualState)
        return ResumeReadingState(
                isVisible = isVisible,
                shouldAnimateTransition = isNewItem,
                isLoginDialogVisible = false,
                title = title ?: ResumeReadingState.Title.empty,
                thumbnail = thumbnail ?: ResumeReadingState.Thumbnail(null),
        )
    }

    /**
     * A video visual shows its thumbnail, and any other visual shows its url.
     */
    private fun toVisualState(visual: VisualDO) = ResumeReadingState.Thumbnail(
            uri = if (visual is VideoVisualDO) visual.thumbnail else visual.url,
    )

    private fun toTextState(textField: TextDO) = ResumeReadingState.Title(
            text = textField.text,
            font = FontResolver.fromStyle(textField.styles),
    )

    /**
     * In the init pipeline, uiVisible is the current news feed flag, selectedItemId is the
     * previous pair's flag (null on the first pair), selectedItem is the current item, and
     * currentlyVisibleItem is the previous item.
     */
    private fun resolveState(
            uiVisible: Boolean,
            selectedItemId: Boolean?,
            selectedItem: FeedItemDO?,
            currentlyVisibleItem: FeedItemDO?,
    ): ResumeReadingState {
        // This is true whenever the ids differ, including when only one side is null. For example,
        // on the first pair the previous item is null and the current id is 5, so null != 5 gives
        // true.
        val isDifferentItem = (currentlyVisibleItem?.id != selectedItem?.id)
        // Falls back to the previous item when the current one is null, and to the default state
        // when both are null.
        val contextItem = selectedItem ?: currentlyVisibleItem ?: return createDefaultState()
        // The prompt is built only while the news feed is shown and useCase has not started.
        // Otherwise it resets fully, which also closes the dialog.
        return if (uiVisible && !useCase.isStarted) {
            // Visibility requires a current item. Animation needs the previous flag not to be
            // false, plus a changed item. First pair (flag null, item changing from null to 5): it
            // animates. Returning from another section (previous flag false) with any item: no
            // animation.
            buildState(contextItem, selectedItem != null, selectedItemId != false && isDifferentItem)
        } else {
            createDefaultState()
        }
    }

    init {
        // Hide the view when we're offline
        connectivityService.onlineState()
                .filter { online -> !online }
                .onEach {
                    // Unlike the engagement path, this dismisses even when the prompt is already
                    // hidden.
                    useCase.dismiss()
                    uiState.value = uiState.value.copy(isVisible = false)
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

        // CombinedSelection: news feed tab state with the item to resume, each value compared with the previous one
        combine(
                contextProvider.scopeJob
                        .map { state ->
                            state is ApplicationState.Main.Home && state.context.type == ScreenSection.NEWS_FEED
                        }
                        .distinctUntilChanged(),
                useCase.resumeFlow
                        .onEach { item ->
                            // Keep track of the latest item to resume
                            item.selfLink?.let { selfLink ->
                                selectedArticle = CardItemState(item.id, selfLink, null, null, "")
                            }
                        },
        ) { isNewsFeed, item -> isNewsFeed to item }
                .mapWithPrevious { previous, current ->
                    val (isNewsFeed, item) = current
                    // The ?. on previous handles the first emission, when no previous pair exists.
                    resolveState(isNewsFeed, previous?.first, item, previous?.second)
                }
                .onEach { uiState.value = it }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

        // TabBarHiddenFlow
        navigationDirector.feedFlow
                .filterIsInstance<TabBarVisibilityChanged.Hidden>()
                .onEach {
                    useCase.dismiss()
                    uiState.value = uiState.value.copy(isVisible = false)
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

        // EngagementChangedFlow
        navigationDirector.cardFlow
                .filterIsInstance<CardEngagementChanged>()
                .filter { it.isEngaged }
                .onEach {
                    // The visibility guard means dismiss runs only when a shown prompt is being
                    // hidden.
                    if (uiState.value.isVisible) {
                        useCase.dismiss()
                        uiState.value = uiState.value.copy(isVisible = false)
                    }
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

        // UserLoggedInFlow
        contextProvider.scopeJob
                .map { it.user is UserDO }
                .filter { isLoggedIn -> isLoggedIn }
                .onEach {
                    // This closes the login dialog on every application state emission with a
                    // logged-in user.
                    val hide = state.value.copy(isLoginDialogVisible = false)
                    // Reads state.value, which is the same value as uiState.value.
                    uiState.value = hide
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
    }

    /**
     * Captures selectedArticle at call time, starts login, and hides the prompt through
     * stopLoading. It then waits for a Login state and after it a Home state before opening that
     * article as a one-item list at index 0.
     */
    fun resumeReading() {
        selectedArticle?.let { selectedArticle ->
            navigationDirector.emitStartLogin(EntrySource.RESUME_READING)
            stopLoading()
            viewModelScope.launch {
                // Waits for the login screen, then for the home screen
                contextProvider.scopeJob.filterIsInstance<ApplicationState.Main.Login>().firstOrNull()
                val home = contextProvider.scopeJob.filterIsInstance<ApplicationState.Main.Home>().firstOrNull()
                // firstOrNull yields null if scopeJob completes without a Home state, and a Home
                // state that is not logged in also opens nothing.
                if (home?.isLoggedIn == true) {
                    navigationDirector.emitResumeReadingStory(
                            listOf(PostLight(selectedArticle.id, selectedArticle.selfLink, null, null)),
                            0,
                            LinkOrigin.ArticleOrigin,
                            ContextItem.OpenMethod.Default,
                    )
                }
            }
        }
    }

    /**
     * Unlike stopLoading, this also closes the login dialog, and it writes state before
     * dismissing.
     */
    fun refresh() {
        uiState.value = state.value.copy(isVisible = false, isLoginDialogVisible = false)
        useCase.dismiss()
    }

    fun onLoginClicked() {
        // An anonymous user only gets the dialog. A signed-in user opens the article directly
        // without going through login.
        when (contextProvider.state.user) {
            UserSession.Anonymous -> {
                uiState.value = state.value.copy(isLoginDialogVisible = true)
            }
            is UserDO -> {
                // With no selectedArticle, the prompt is still hidden and dismissed below.
                selectedArticle?.run {
                    navigationDirector.emitResumeReadingStory(
                            listOf(PostLight(id, selfLink, null, null)),
                            0,
                            LinkOrigin.ArticleOrigin,
                            ContextItem.OpenMethod.Default,
                    )
                }
                uiState.value = state.value.copy(isVisible = false)
                // Dismiss is launched in viewModelScope after the state write, rather than called
                // inline as the other paths do.
                viewModelScope.launch { useCase.dismiss() }
            }
        }
    }

    fun stopLoading() {
        useCase.dismiss()
        uiState.value = uiState.value.copy(isVisible = false)
    }

    /**
     * Gives a synchronous snapshot of the current value, with no suspension or flow collection.
     */
    fun isVisible(): Boolean {
        return uiState.value.isVisible
    }
}
