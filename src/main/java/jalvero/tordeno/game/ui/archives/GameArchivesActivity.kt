/*
 * Shows the game archive screen and opens a chosen game from it. The game type, progress filter
 * and open method come lazily from intent extras that createIntent writes. onCreate reports the
 * open method, routes system back through closeWith and sets the Compose content. Loading starts
 * whenever the view model's uiState is Idle: a LaunchedEffect checks it on each state change and
 * onResume checks it when the activity returns. viewModel and gameEventsDelegate are lateinit and
 * are read in onCreate, so both must be assigned before that body runs or access throws.
 */
package jalvero.tordeno.game.ui.archives

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import app.analytics2.ArchiveSource
import app.analytics2.ContentLayout
import app.analytics2.DismissSource
import app.ui.base.BaseActivity
import events.GameEventsDelegate
import settings.FeatureFlags
import seltevia.SelteViaEntry as SelteViaItem
import seltevia.SelteViaFilter as SelteViaProgress
import jalvero.tordeno.game.ui.container.GameContainerActivity

class GameArchivesActivity : BaseActivity() {

    lateinit var viewModel: SelteViaViewModel
    lateinit var gameEventsDelegate: GameEventsDelegate
    /**
     * Being lazy, the intent is read on first access after creation, not when the activity object
     * is constructed; a missing extra yields an empty string.
     */
    private val gameType: String by lazy { readGameType() }
    private val progress: SelteViaProgress by lazy { readProgress() }
    private val openMethod: ContentLayout by lazy { readOpenMethod() }

    private fun readGameType() = intent.getStringExtra(EXTRA_GAME_TYPE) ?: ""

    /**
     * Throws if EXTRA_PROGRESS is absent or not a SelteViaProgress. createIntent always sets
     * it, so launch this activity through createIntent.
     */
    private fun readProgress() = intent.getSerializableExtra(EXTRA_PROGRESS) as SelteViaProgress

    /**
     * Unlike readProgress, a missing or wrongly typed extra falls back to UNKNOWN instead of
     * throwing.
     */
    private fun readOpenMethod() =
        intent.getSerializableExtra(EXTRA_OPEN_METHOD) as? ContentLayout ?: ContentLayout.UNKNOWN


    /**
     * The close source is reported before finish(); the close button and back navigation both pass
     * through here.
     */
    private fun closeWith(closeMethod: DismissSource) {
        gameEventsDelegate.selteViaTracker().onCloseMethod(closeMethod)
        finish()
    }

    /**
     * The game is marked as selected in the view model before the container starts, and hasFeature
     * becomes the container's showFooter value.
     */
    private fun launchGame(game: SelteViaItem.Game, hasFeature: Boolean) {
        viewModel.selectGame(game.id)
        startActivity(
            GameContainerActivity.createIntent(
                context = this@GameArchivesActivity,
                gameLink = game.gameLink,
                gameId = game.id,
                openMethod = ArchiveSource.ARCHIVES,
                showFooter = hasFeature
            )
        )
    }

    private fun openGame(game: SelteViaItem.Game) {
        // The launch runs only inside the callback that invokeOpenGame supplies, so the view model
        // decides whether and when it happens and which flag it passes.
        viewModel.invokeOpenGame { hasFeature -> launchGame(game, hasFeature) }
    }

    @Composable
    private fun renderContent(hasFeature: Boolean) {
        // collectAsState recomposes this function on every new uiState emission.
        val uiState by viewModel.uiState.collectAsState()

        SelteViaMainScreen(
            isPagingEnabled = hasFeature,
            pagingStateFlow = viewModel.selteViaTabs,
            uiState = uiState,
            initialType = gameType,
            onClose = { closeWith(DismissSource.BUTTON_CLOSE) },
            onTabClicked = viewModel::selectTab,
            onItemClicked = { if (it is SelteViaItem.Game) openGame(it) },
            onSelteViaProgressClicked = viewModel::updateProgress,
            onGameListLoaded = viewModel::markLoaded
        )

        // Reload the archive whenever the state falls back to idle
        LaunchedEffect(uiState) {
            // The effect restarts each time uiState changes, so any return to Idle triggers a
            // fresh load with the same type and progress.
            if (uiState is SelteViaViewModel.ArchiveState.Idle) viewModel.startLoading(gameType, progress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, so a recreated activity reports its open method again.
        gameEventsDelegate.selteViaTracker().onOpenMethod(openMethod)
        // With the callback enabled (true), system back always records NAVIGATION_BACK before
        // finishing instead of using the default behaviour.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeWith(DismissSource.NAVIGATION_BACK)
            }

        })
        // The flag is read once per onCreate and captured by the content lambda, so recomposition
        // never re-reads it; it gates paging on the screen.
        val hasFeature = FeatureFlags.isEnabled()
        setContent {
            renderContent(hasFeature)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reads the current StateFlow value outside composition and covers the activity
        // coming back to the foreground while the state is Idle.
        if (viewModel.uiState.value is SelteViaViewModel.ArchiveState.Idle) {
            viewModel.startLoading(gameType, progress)
        }
    }

    companion object {

        private const val EXTRA_GAME_TYPE = "EXTRA_GAME_TYPE"
        private const val EXTRA_PROGRESS = "EXTRA_PROGRESS"
        private const val EXTRA_OPEN_METHOD = "EXTRA_OPEN_METHOD"


        /**
         * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought to the top,
         * activities above it are cleared, and it is reused rather than recreated.
         */
        fun createIntent(
            context: Context,
            gameType: String = "wordle_4",
            gameProgress: SelteViaProgress = SelteViaProgress.Any,
            openMethod: ContentLayout = ContentLayout.UNKNOWN,
        ): Intent = Intent(context, GameArchivesActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtras(
                bundleOf(
                    EXTRA_GAME_TYPE to gameType,
                    EXTRA_PROGRESS to gameProgress,
                    EXTRA_OPEN_METHOD to openMethod
                )
            )
    }
}
