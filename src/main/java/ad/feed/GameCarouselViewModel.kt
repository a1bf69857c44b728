package ad.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenSection
import app.android.throttleFirst
import app.article.Block
import app.article.CarouselBlock
import app.dynamicbutton.DynamicButtonModel
import app.feed.mapping2.PostUiMapper
import app.feed.player.PlayerPostVisibility
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.viewmodel.FeedEventListener
import app.game.GameProgressEntity
import app.game.data2.GameProgressRepository
import app.game.post.GameButtonPost
import app.game.post.PhotoGamePost
import app.game.post.PromoteGamePost
import logging.Logger
import app.textobject.TextObjectModel
import feed.tracking.FeedItemSeenReporter
import feed.ui.adapter.ViewType
import inline.actions.Action
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedForceRefreshed
import jalvero.tordeno.base.GamesFeedReselected
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.context.isUnselectedHome
import showcase.FeatureFlagChecker

/**
 * Holds the state of one game carousel: updateModel filters the block's posts, sets IsLoading and
 * starts collecting game progress, and a new Success state is built on each progress emission. Two
 * app event streams separately drive a short loading flag that does not touch the carousel state.
 */
class GameCarouselViewModel(
    private val gamePostItemModelMapper: PostUiMapper,
    private val cardPreviewProcessDelegate: FeedItemSeenReporter,
    private val gameArchivesRepository: GameProgressRepository,
    private val contextProvider: TordenoContextProvider,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    private val navigationDirector: AppEventBus,
) : ViewModel(), FeedEventListener {

    /**
     * Set to true for one second after a qualifying reselect or refresh event, then back to false.
     */
    private val loadingStateHolder = MutableStateFlow(false)

    val loadingState: StateFlow<Boolean> = loadingStateHolder.asStateFlow()

    private val carouselStateHolder = MutableStateFlow<CarouselState>(CarouselState.Idle)

    val state: StateFlow<CarouselState> = carouselStateHolder.asStateFlow()

    init {
        // Each reselect event that passes throttleFirst raises the flag, waits 1000 ms, then
        // clears it. Because onEach suspends during the delay, this collector handles the next
        // event only after the pulse ends.
        navigationDirector.appFlow
            .filterIsInstance<GamesFeedReselected>()
            .throttleFirst(1000L)
            .onEach {
                loadingStateHolder.value = true
                delay(timeMillis = 1000)
                loadingStateHolder.value = false
            }
            .launchIn(viewModelScope)

        // This is the same one-second pulse for force refreshes. layoutState is checked as each
        // event passes the filter, so refreshes that arrive while another section is shown leave
        // the flag unchanged.
        navigationDirector.feedFlow
            .filterIsInstance<FeedForceRefreshed>()
            .throttleFirst(1000L)
            .filter { contextProvider.layoutState == ScreenSection.GAMES }
            .onEach {
                loadingStateHolder.value = true
                delay(timeMillis = 1000)
                loadingStateHolder.value = false
            }
            .launchIn(viewModelScope)
    }

    /**
     * Game posts kept from the last model passed to updateModel. They supply the ids for the
     * progress query and are the lookup for onCardClick.
     */
    private var _posts: List<Block> = emptyList()

    /**
     * The running progress collection. It is replaced on each fetch.
     */
    private var _job: Job? = null

    var postType = ViewType.GAME_CAROUSEL_POST

    /**
     * Only the three game post types are kept. If none remain, the bus is asked to load content
     * for model.selfLink and the state is left as it was, so it stays Idle on a first call.
     */
    fun updateModel(model: CarouselBlock, showLoading: Boolean) {
        _posts = model.posts
            .filter { it is GameButtonPost || it is PhotoGamePost || it is PromoteGamePost }

        if (_posts.isEmpty()) {
            navigationDirector.emitLoadPostContent(selfLink = model.selfLink)
            return
        }
        // IsLoading is set before fetching, so observers see loading until the first folded
        // progress list produces a Success.
        carouselStateHolder.value = CarouselState.IsLoading
        fetchCardPreviews(model = model)
    }

    private fun fetchCardPreviews(model: CarouselBlock) {
        // Only GameButtonPost uids are queried. For example, posts [button "a", photo, button "b"]
        // give ["a", "b"].
        val postIds: Array<String> = _posts.filterIsInstance<GameButtonPost>().map { it.uid }.toTypedArray()

        // Cancelling the previous collection first means only the latest model's progress writes
        // carouselStateHolder. Without it, an older collection could overwrite the newer carousel.
        _job?.cancel()
        _job = viewModelScope.launch {
            // runningFold emits its empty seed first, so a Success with progression 0 for every
            // game is built before any progress arrives. For emissions a:0.2, b:0.5, a:0.7 the
            // lists are [], [a:0.2], [a:0.2, b:0.5], [b:0.5, a:0.7].
            gameArchivesRepository
                .getGameProgresses(gameIds = postIds)
                // The repository emits one progress at a time: each is gathered into the list of
                // the latest progress per game, starting from none.
                .runningFold(emptyList<GameProgressEntity>()) { all, one -> all.filter { it.gameId != one.gameId } + one }
                .collectLatest { gamePreviewItems ->
                    val newState = buildSuccessStateFromModel(gamePreviewItems = gamePreviewItems, model = model)
                    // StateFlow compares by equality, so a rebuilt Success equal to the current
                    // one reaches no collector.
                    carouselStateHolder.emit(newState)
                }
        }
    }

    /**
     * The filter is applied to model.posts again, so cards keep the model's order. mapNotNull
     * drops every branch that returns null.
     */
    private fun buildSuccessStateFromModel(gamePreviewItems: List<GameProgressEntity>, model: CarouselBlock): CarouselState {
        val posts = model.posts
            .filter { it is GameButtonPost || it is PhotoGamePost || it is PromoteGamePost }
            .mapNotNull {
                when (it) {
                    is GameButtonPost -> {
                        // Progress is matched by uid == gameId. A game with no entity yet, as with
                        // the initial empty list, gets 0f.
                        val progression = gamePreviewItems.firstOrNull { item -> it.uid == item.gameId }?.progression ?: 0f
                        gamePostItemModelMapper.mapVideoPost(
                            post = it,
                            layout = model.layout,
                            progression = progression,
                        )
                    }

                    is PhotoGamePost -> {
                        // Here `model` is the mapped card and shadows the parameter. The card is
                        // kept only when isPodcastEnabled() returns true; otherwise it becomes
                        // null and is dropped.
                        val model = gamePostItemModelMapper.mapPost(post = it, layout = model.layout)
                        if (enabledFeatureConfigurationUseCase.isPodcastEnabled()) {
                            model
                        } else {
                            null
                        }
                    }

                    is PromoteGamePost -> {
                        // Promote posts are mapped with no flag check.
                        gamePostItemModelMapper.mapStackPost(post = it, layout = model.layout)
                    }

                    else -> null
                }
            }
            .toList()
        // isFeedForeground is read at build time. It reflects the app state at the latest progress
        // emission, not later changes.
        return CarouselState.Success(
            carouselId = model.carouselId,
            title = model.title,
            subtitle = model.subtitle,
            posts = posts,
            visibleItems = model.scale,
            configuration = FeedVisibilityConfiguration(
                visibilityCheckConfig = defaultVisibilityCheckConfig,
                videoVisibilityCheckConfig = PlayerPostVisibility.defaultConfig,
            ),
            isFeedForeground = contextProvider.state.isUnselectedHome(),
            headerNavigationAction = model.carouselModel,
            bulletLimit = model.position2,
        )
    }

    /**
     * Nothing is emitted when button.type is null.
     */
    fun onButtonAction(action: Action, button: DynamicButtonModel) {
        button.type?.let { navigationDirector.emitDynamicButtonTapped(buttonType = it, actionTargetModel = action) }
    }

    /**
     * The callback receives true whenever the current section is anything other than GAMES.
     */
    fun openGame(openGame: (isFromHomeFeed: Boolean) -> Unit) {
        val from = contextProvider.layoutState
        openGame(from != ScreenSection.GAMES)
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
    }

    fun onReset() = Unit

    /**
     * A seen card is reported only if the state is Success, cardId matches a GameButtonPost uid
     * and the app state is Main. Each unmet condition throws IllegalStateException, which is
     * caught below, so nothing reaches the caller.
     */
    fun onCardClick(cardId: String) {
        try {
            val currentState = state.value as? CarouselState.Success
                ?: throw IllegalStateException("State is not Success")

            val gamePostItemModel = _posts
                .filterIsInstance<GameButtonPost>()
                .firstOrNull { it.uid == cardId }
                ?: throw IllegalStateException(
                    "GamePostItemModel not found for cardId: $cardId",
                )

            if (contextProvider.state !is ApplicationState.Main) {
                throw IllegalStateException(
                    "ContextProvider.currentAppState() is not of type ApplicationState.Main",
                )
            }
            val context = contextProvider.state as ApplicationState.Main

            // carouselItemCount counts only game button posts, not the photo or promote cards shown in
            // the carousel.
            cardPreviewProcessDelegate.reportFeedItemSeen(
                feedType = context.context.feedType,
                previewedCard = gamePostItemModel,
                cardPosition = gamePostItemModel.position,
                carouselItemCount = _posts.filterIsInstance<GameButtonPost>().size,
                carouselName = currentState.title.text.toString(),
                carouselId = currentState.carouselId,
            )
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught and logged. Other exceptions from the reporter
            // propagate.
            Logger.e(e)
        }
    }

    /**
     * The state is Idle until updateModel receives a model with game posts, then IsLoading, then a
     * fresh Success after each progress emission.
     */
    sealed class CarouselState {

        /**
         * posts holds whatever the mapper returned for each kept post. visibleItems comes from
         * model.scale and bulletLimit from model.position2.
         */
        data class Success(
            val carouselId: String,
            val title: TextObjectModel,
            val subtitle: TextObjectModel,
            val posts: List<Any>,
            val visibleItems: Float,
            val configuration: FeedVisibilityConfiguration,
            val isFeedForeground: Boolean,
            val headerNavigationAction: DynamicButtonModel?,
            val bulletLimit: Int,
        ) : CarouselState()

        data object IsLoading : CarouselState()

        data object Idle : CarouselState()
    }
}
