/*
 * Holds the game home screen state as a StateFlow that starts Idle and becomes Loaded once game
 * content is shown. showGameContent asks the progression delegate to load the game's archive and
 * publishes the content at once. loadProgression later compares the delegate's stored progression
 * with the displayed value and, when they differ, reloads the container through the loader and
 * publishes it. Work runs in a scope built from the injected dispatcher, which onCleared cancels.
 */
package app.game.home

import androidx.lifecycle.ViewModel
import app.dynamicbutton.DynamicButtonModel
import app.game.GameContent
import app.game.GameHeader
import app.game.GameProgressEntity
import app.game2.GameContainerLoader
import app.image.ImageModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus

class GameHomeViewModel(
    dispatcher: CoroutineDispatcher,
    private val gameHomeProgressionDelegate: SelteViaViewModel,
    private val gameContainerDataUseCase: GameContainerLoader,
    private val navigationDirector: AppEventBus,
) : ViewModel(), CoroutineScope {

    sealed class HomeState {
        data object Idle : HomeState()

        data class Loaded(
            private val id: String,
            private val header: GameHeader?,
            val visual: ImageModel?,
            val label: TextObjectModel?,
            val info: TextObjectModel?,
            val buttonText: TextObjectModel,
            val progressionLabel: TextObjectModel?,
            val background: StyleModel,
            val progression: Float,
            val dynamicButton: DynamicButtonModel?,
            val backgroundColorOverlay: Int?,
        ) : HomeState() {
            /**
             * The extension functions here need the companion as receiver, so callers wrap them in
             * with(HomeState.Loaded).
             */
            companion object LoadedFactory {
                // Aspect ratio of the image, 1.36 when its size is unknown
                fun ImageModel.calculateProgressionRatio(): Float {
                    // For example, width 400 and height 300 give about 1.33; a null width or
                    // height falls through to the default.
                    width?.let { imageWidth ->
                        height?.let { return imageWidth.toFloat() / it }
                    }
                    return 1.36f
                }

                /**
                 * The overlay is the first gradient color, or null when there is no gradient, no
                 * color list or an empty one.
                 */
                fun GameContent.fromGameContent(): Loaded = Loaded(
                    id = this.id,
                    header = this.header,
                    visual = this.visual,
                    label = this.label,
                    info = this.text,
                    buttonText = this.buttonText,
                    progressionLabel = this.progressionLabel,
                    background = this.styles,
                    progression = this.progression,
                    dynamicButton = this.dynamicButtonModel,
                    backgroundColorOverlay = this.styles.gradient?.colors?.firstOrNull(),
                )
            }
        }
    }

    /**
     * This scope is separate from the ViewModel's own, so onCleared must cancel it by hand.
     */
    private val coroutineScope = CoroutineScope(dispatcher)
    private var currentJob: Job? = null

    private val mutableState = MutableStateFlow<HomeState>(HomeState.Idle)
    private val readOnlyState: StateFlow<HomeState> = mutableState.asStateFlow()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    val gameLink: String?
        get() = gameHomeProgressionDelegate.currentGameLink

    val progressionFlow: StateFlow<GameProgressEntity?>
        get() = gameHomeProgressionDelegate.archiveFlow

    val state get() = readOnlyState

    // Reloads the game content when the stored progression differs from the displayed one
    fun loadProgression() {
        // A call made while a load is still running is dropped, not queued.
        if (currentJob?.isActive == true) return

        currentJob = launch {
            // On a StateFlow this yields the current value if it is Loaded, and otherwise suspends
            // until a Loaded state is set.
            val cachedProgression = mutableState.filterIsInstance<HomeState.Loaded>()
                .firstOrNull()
                ?: return@launch

            // With no archive, progress counts as 0, so a displayed progression of 0.0 triggers no
            // reload.
            val newProgression = progressionFlow.value
                ?.progression ?: 0.0f

            // Exact float comparison: any change, however small, causes a reload.
            if (newProgression == cachedProgression.progression) {
                return@launch
            }

            // A null link or a null loader result leaves the current state untouched.
            val newContent = gameLink
                ?.let { gameContainerDataUseCase.loadGameContainer(it) }
                ?: return@launch

            mutableState.value = with(HomeState.Loaded) { newContent.fromGameContent() }
        }
    }

    fun openGame(gameLink: String, gameId: String) {
        gameHomeProgressionDelegate.loadArchive(gameLink, gameId)
    }

    fun showGameContent(gameLink: String, gameContent: GameContent) {
        // The archive load is requested before the state changes.
        openGame(gameLink, gameContent.id)
        mutableState.value = with(HomeState.Loaded) { gameContent.fromGameContent() }
    }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }
}
