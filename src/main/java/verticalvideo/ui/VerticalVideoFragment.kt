/*
 * Shows a full-screen Compose vertical video player inside a fragment. newInstance packs the video
 * list, the starting index and the information-screen flag into the arguments bundle; the lazy
 * fields read them back and hand them to the view model factory. The composable renders the view
 * model's state and routes user actions either to view model methods or to fragment handlers for
 * sharing and opening URLs. Injection in onAttach must finish before the view model or any
 * injected field is first used.
 */
package verticalvideo.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import browser.OpenWebBrowserHelper
import app.links.LinkOrigin
import app.player.ExoPlayerFactory
import app.player3.VerticalVideoScreen
import app.sharing.ShareController
import app.verticalvideo.VerticalVideoViewModel
import app.verticalvideo.VerticalVideoViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import showcase.FeatureFlagChecker
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import ui.systembars.SystemBarsHost
import verticalvideo.VerticalVideoRoute

/**
 * Implementing HasAndroidInjector lets dagger-android resolve injection for fragments nested under
 * this one through dispatchingAndroidInjector.
 */
class VerticalVideoFragment :
    Fragment(),
    HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var remoteConfig: RemoteConfigurationValuesHelper

    @Inject
    lateinit var navigationDirector: AppEventBus

    @Inject
    lateinit var openWebBrowserHelper: OpenWebBrowserHelper

    @Inject
    lateinit var exoPlayerProvider: ExoPlayerFactory

    @Inject
    lateinit var shareController: ShareController

    @Inject
    lateinit var enabledFeatureConfigurationUseCase: FeatureFlagChecker

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Read on first access, normally when the view model factory is built; requireArguments throws
     * if the fragment was created without the newInstance bundle.
     */
    private val videos by lazy { readVideos() }
    /**
     * A missing key falls back to index 0 and to showing the information screen.
     */
    private val initialVideoIndex by lazy { requireArguments().getInt(ARG_INITIAL_VIDEO_INDEX, 0) }
    private val showInformationScreen by lazy { requireArguments().getBoolean(ARG_SHOW_INFORMATION_SCREEN, true) }

    /**
     * The factory is only invoked when no view model exists in this fragment's store, so the
     * arguments are passed in once and a surviving view model keeps its own state.
     */
    private val viewModel: VerticalVideoViewModel by viewModels(
        factoryProducer = ::createViewModelFactory
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit fields before onCreateView, onViewCreated or the view model factory
        // read them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, not to window
        // detachment, so it survives detach and reattach while the view lives.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { VerticalVideoContent() }
    }

    override fun onDestroyView() {
        // Reverses the visibility notice from onViewCreated before the closed event goes out and
        // before the view is torn down by super.
        if (Build.VERSION.SDK_INT >= 36) {
            (requireActivity() as? SystemBarsHost)?.onVerticalVideoVisibilityChanged(false, view)
        }
        navigationDirector.emitVerticalVideoScreenClosed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The opened event pairs with the closed event in onDestroyView, so each created view
        // yields exactly one of each.
        navigationDirector.emitVerticalVideoScreenOpened()
        if (Build.VERSION.SDK_INT >= 36) {
            (requireActivity() as? SystemBarsHost)?.onVerticalVideoVisibilityChanged(true, view)
        }
    }

    @Composable
    private fun VerticalVideoContent() {
        // Collection pauses while the lifecycle is below STARTED; the value read here drives
        // recomposition on each new state.
        val state = unwrapState(viewModel.state.collectAsStateWithLifecycle())
        VerticalVideoScreen(
            modifier = Modifier.fillMaxSize(),
            state = state,
            initialVideoIndex = state.initialVideoIndex,
            exoPlayerProvider = exoPlayerProvider,
            onClose = navigationDirector::emitVerticalVideoClosed,
            onVideoSwiped = viewModel::onVideoSwiped,
            onMuteToggled = viewModel::onPlayPauseToggled,
            onPauseToggled = viewModel::onVideoVisible,
            onShare = ::handleVideoShare,
            onPlayingStateChanged = viewModel::onVideoProgress,
            onMutedStateChanged = viewModel::onVideoMuteRequested,
            configuration = viewModel.configuration,
            onInfoPageUrlClicked = ::handleInformationScreenButtonUrl,
            onInformationScreenShown = viewModel::resetAndOpen,
        )
    }

    /**
     * Reading value inside the composable subscribes the caller to later state changes.
     */
    private fun unwrapState(state: State<VerticalVideoViewModel.VerticalVideoState>) =
        state.value

    private fun readVideos(): List<VerticalVideoRoute.VerticalVideoScreen> {
        // The typed overload exists from TIRAMISU onward; older releases use the untyped one.
        // orEmpty turns a missing list into an empty one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList(
                ARG_VIDEOS_LIST,
                VerticalVideoRoute.VerticalVideoScreen::class.java,
            )
        } else {
            requireArguments().getParcelableArrayList<VerticalVideoRoute.VerticalVideoScreen>(
                ARG_VIDEOS_LIST,
            )
        }.orEmpty()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return VerticalVideoViewModelFactory(
            videos = videos,
            initialVideoIndex = initialVideoIndex,
            remoteConfig = remoteConfig,
            navigationDirector = navigationDirector,
            enabledFeatureConfigurationUseCase = enabledFeatureConfigurationUseCase,
            showInformationScreen = showInformationScreen,
        )
    }

    /**
     * The tap event is emitted before the browser is opened, tagged with the vertical video link
     * origin.
     */
    private fun handleInformationScreenButtonUrl(url: String) {
        navigationDirector.emitVerticalVideoInformationScreenTapped()
        openWebBrowserHelper.openUrl(LinkOrigin.VerticalVideoOrigin, url)
    }

    private fun handleVideoShare(videoUrl: String) {
        // Nothing is shared when the view model returns no sharing info for the URL.
        viewModel.getSharingInfo(videoUrl)?.apply { shareController.share(sharingModel = this) }
    }

    companion object {

        private const val ARG_VIDEOS_LIST = "arg_videos_list"
        private const val ARG_INITIAL_VIDEO_INDEX = "arg_initial_video_index"
        private const val ARG_SHOW_INFORMATION_SCREEN = "arg_show_information_screen"

        fun newInstance(
            verticalVideoScreen: List<VerticalVideoRoute.VerticalVideoScreen>,
            initialVideoIndex: Int,
            showFirstFrameInformationScreen: Boolean
        ): VerticalVideoFragment {
            return VerticalVideoFragment().apply {
                // The list is copied into an ArrayList because bundleOf stores it as a parcelable
                // ArrayList, which readVideos reads back under the same key.
                arguments = bundleOf(
                    ARG_VIDEOS_LIST to ArrayList(verticalVideoScreen),
                    ARG_INITIAL_VIDEO_INDEX to initialVideoIndex,
                    ARG_SHOW_INFORMATION_SCREEN to showFirstFrameInformationScreen,
                )
            }
        }
    }
}
