/*
 * Hosts a game screen in Compose, taking its link, open source, footer flag and optional analytics
 * payload from launch extras written by createIntent. onCreate registers a back handler, reports
 * the panel opening to the view model's tracker and wires a share callback that opens a system
 * chooser. Every exit goes through closeScreen, which stops the view model's gameChrono, reports
 * the close method with the elapsed time and finishes. Between opening and closing, the chrono is
 * paused and resumed with the activity lifecycle.
 */
package jalvero.tordeno.game.ui.container

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import app.analytics2.ArchiveSource
import app.analytics2.CloseAction
import app.analytics2.GameAnalyticsData
import app.analytics2.PageKey
import app.ui.base.BaseActivity

import inline.actions.Action

import container.GameContainerScreen
import container.GameContainerViewModel

import settings.FeatureFlags

import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO

class GameContainerActivity : BaseActivity() {

    /**
     * Registered in onCreate without a lifecycle owner, so onDestroy removes it explicitly.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Each extra is read from the launch intent on first access; onCreate touches the link, open
     * method and analytics data, while showFooter is first read when the content composes.
     */
    private val gameLink: String by lazy { readGameLink() }
    private val openMethod: ArchiveSource by lazy { readOpenMethod() }
    private val showFooter by lazy { readShowFooterExtra() }
    private val analyticsData: GameAnalyticsData? by lazy { readAnalyticsData() }

    lateinit var viewModel: GameContainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so a back press never finishes the activity directly; it is
        // reported as NAVIGATION_BACK through closeScreen instead.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen(CloseAction.NAVIGATION_BACK)
            }
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Panel tracking only runs when the screen was opened from a known source.
        with(viewModel.selteViaTracker()) {
            setEnabled(openMethod != ArchiveSource.UNKNOWN)
            onGamePanelOpened(GamePanelOpened(gameLink, openMethod, analyticsData))
        }

        viewModel.setSharer { intent, sharedDO ->
            shareAnalyticsEvent(intent, sharedDO)
        }

        // Read once here, so the value handed to the screen stays fixed across recompositions for
        // the life of this activity.
        val isFeatureFlagEnabled = FeatureFlags.isEnabled()
        setContent {
            renderContent(isFeatureFlagEnabled)
        }
    }

    @Composable
    private fun renderContent(isFeatureFlagEnabled: Boolean) {
        GameContainerScreen(
            gameLink = gameLink,
            navigation = rememberNavController(),
            isFeatureFlagEnabled = isFeatureFlagEnabled,
            viewModel = viewModel,
            showFooter = showFooter,
            dependencies = { factory },
            onCloseClicked = ::closeFromButton,
            onActionClicked = ::forwardAction,
        )
    }

    private fun closeFromButton() {
        closeScreen(CloseAction.CLOSE_BUTTON)
    }

    /**
     * finish() only schedules the activity to end, so the action still reaches the view model
     * after the close is reported; the close is logged as CLOSE_BUTTON.
     */
    private fun forwardAction(action: Action, type: String) {
        closeScreen(CloseAction.CLOSE_BUTTON)
        viewModel.handleButtonAction(action, type)
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    private fun closeScreen(closeMethod: CloseAction) {
        // The chrono is stopped before the elapsed time is formatted and reported, and only then
        // does the activity finish; the close is always reported against PageKey.HOME, whatever
        // the close method.
        viewModel.gameChrono.stop()

        viewModel.selteViaTracker().onPanelClosed(closeMethod, PageKey.HOME, viewModel.formatElapsedTime())

        finish()
    }

    private fun readGameLink(): String = intent.getStringExtra(EXTRA_GAME_LINK) ?: ""

    /**
     * On API 33 and up the typed lookup is used; older versions cast with as?, so a missing extra
     * or one of another type gives null, which falls back to UNKNOWN and so disables the tracker
     * in onCreate.
     */
    private fun readOpenMethod(): ArchiveSource {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_OPEN_METHOD, ArchiveSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_OPEN_METHOD) as? ArchiveSource
        }

        return extra ?: ArchiveSource.UNKNOWN
    }

    /**
     * Defaults to false when the extra is absent, while createIntent defaults showFooter to true;
     * createIntent(ctx, link, id, source) yields true, but an intent built without the extra
     * yields false.
     */
    private fun readShowFooterExtra(): Boolean {
        return intent.getBooleanExtra(EXTRA_SHOW_FOOTER, false)
    }

    /**
     * Uses the same API-level split as readOpenMethod; null means no payload and is passed
     * unchanged into GamePanelOpened.
     */
    private fun readAnalyticsData(): GameAnalyticsData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_GAME_ANALYTICS_DATA, GameAnalyticsData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_GAME_ANALYTICS_DATA) as? GameAnalyticsData
        }

    private fun shareAnalyticsEvent(intent: Intent, analyticsEvent: GameEventDO.SharedDO) {
        val receiverIntent = Intent(this, GameSharedBroadcastReceiver::class.java)
            .apply { putExtra("event", analyticsEvent) }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent,
        // replacing its event extra with the latest one.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // The receiver is notified with the event once the user picks a share target.
        PendingIntent.getBroadcast(this, 0, receiverIntent, flags).intentSender
            .let { Intent.createChooser(intent, null, it) }
            .also { startActivity(it) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.gameChrono.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.gameChrono.resume()
    }

    companion object {
        private const val EXTRA_GAME_LINK = "EXTRA_GAME_LINK"
        private const val EXTRA_GAME_ID = "EXTRA_GAME_ID"
        private const val EXTRA_OPEN_METHOD = "EXTRA_OPEN_METHOD"
        private const val EXTRA_SHOW_FOOTER = "EXTRA_SHOW_FOOTER"
        private const val EXTRA_GAME_ANALYTICS_DATA = "EXTRA_GAME_ANALYTICS_DATA"

        /**
         * openMethod and analyticsData go in as Serializable extras, which readOpenMethod and
         * readAnalyticsData read back under the same keys; a null analyticsData reads back as
         * null.
         */
        fun createIntent(
            context: Context,
            gameLink: String,
            gameId: String,
            openMethod: ArchiveSource,
            showFooter: Boolean = true,
            analyticsData: GameAnalyticsData? = null,
        ): Intent {
            return Intent(context, GameContainerActivity::class.java).apply {
                putExtra(EXTRA_OPEN_METHOD, openMethod)
                putExtra(EXTRA_GAME_LINK, gameLink)
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_SHOW_FOOTER, showFooter)
                putExtra(EXTRA_GAME_ANALYTICS_DATA, analyticsData)
            }
        }
    }
}
