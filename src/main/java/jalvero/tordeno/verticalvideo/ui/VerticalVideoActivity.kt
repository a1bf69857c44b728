/*
 * Shows a full-screen vertical video player for a list of URLs kept in a session store under an id
 * passed in the launching intent. Callers build that intent with createIntent, which carries the
 * session id and the start index as extras. onCreate injects dependencies, reads the list back
 * from the store and builds the view model from it. The Compose screen renders the view model's
 * state and sends user and player events back to it. The stored list is cleared only when the
 * activity is really finishing, so recreation can still load it.
 */
package jalvero.tordeno.verticalvideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.android.DispatchingAndroidInjector
import injection.AndroidInjection
import injection.HasAndroidInjector
import javax.inject.Inject
import sessionstore.VerticalVideoSessionStore
import theme.AppTheme
import videoscreen.VerticalVideoScreen
import videoviewmodel.VerticalVideoViewModel
import videoviewmodel.VerticalVideoViewModelFactory

class VerticalVideoActivity : ComponentActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var verticalVideoSessionStore: VerticalVideoSessionStore

    override fun androidInjector() = dispatchingAndroidInjector

    /**
     * A missing extra gives an empty id rather than null.
     */
    private val sessionId: String by lazy {
        intent.getStringExtra(EXTRA_VIDEOS_LIST_SESSION_ID)
            .orEmpty()
    }

    /**
     * With no extra, playback starts at index 0.
     */
    private val initialVideoIndex: Int by lazy {
        intent.getIntExtra(EXTRA_INITIAL_VIDEO_INDEX, 0)
    }

    /**
     * viewModels calls this only when no view model exists yet, so after recreation the kept view
     * model keeps its own list and index.
     */
    private fun createViewModelFactory(videos: List<String>): ViewModelProvider.Factory {
        return VerticalVideoViewModelFactory(
            urls = videos,
            initialVideoIndex = initialVideoIndex
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any restored
        // state can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb())
        )
        // A null result from the store becomes an empty list.
        val videos = verticalVideoSessionStore
            .loadVideos(sessionId)
            .orEmpty()
        val viewModel by viewModels<VerticalVideoViewModel>(
            factoryProducer = { createViewModelFactory(videos) }
        )
        setContent {
            AppTheme {
                // State is collected only while the lifecycle is at least STARTED.
                val uiState by viewModel.state.collectAsStateWithLifecycle()
                VerticalVideoScreen(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = uiState,
                    stateVideoIndex = uiState.index,
                    onFinish = { finish() },
                    onChangeVideo = viewModel::changeVideo,
                    onToggleMute = viewModel::toggleUserMute,
                    onTogglePause = viewModel::toggleUserPause,
                    onIgnore = {},
                    onSetActuallyPlaying = viewModel::setActuallyPlaying,
                    onSetActuallyMuted = viewModel::setActuallyMuted
                )
            }
        }
    }

    override fun onDestroy() {
        // isFinishing is false on configuration changes, so the session survives rotation and is
        // dropped only on a real exit.
        if (isFinishing) {
            verticalVideoSessionStore.clear(sessionId)
        }
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_VIDEOS_LIST_SESSION_ID = "extra_videos_list_session_id"
        private const val EXTRA_INITIAL_VIDEO_INDEX = "extra_initial_video_index"

        /**
         * The returned intent must be used to start the activity, since the session id and start
         * index are read only from these extras.
         */
        fun createIntent(context: Context, sessionId: String, videoIndex: Int): Intent {
            return Intent(context, VerticalVideoActivity::class.java)
                .apply {
                    putExtra(EXTRA_VIDEOS_LIST_SESSION_ID, sessionId)
                    putExtra(EXTRA_INITIAL_VIDEO_INDEX, videoIndex)
                }
        }
    }
}
