/*
 * Drives a feed toolbar from two inputs: the carousel view model's loading flow and block and
 * feed-updated events from the app event bus. Each input builds a new ToolbarState with copy, and
 * setToolbarState stores it and calls render with the old state. render then tells the toolbar
 * view model to show a loading status, slide in a block header, show a back button or show the
 * subtitle. Separately, initViews collects the view model's visibility, text, colour and typeface
 * flows into ToolbarBinding views while the activity is at least CREATED.
 */
package feed.toolbar

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.providers.CarouselViewModel
import app.feed.toolbar.BaseFeedToolbarPresenter
import app.feed5.SupportToolbarContainerController
import ui.binding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BlockFeedType
import jalvero.tordeno.base.FeedUpdated
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.feed.ui.BaseFeedFragment
import resources.ContextualFeedViewIds
import resources.StringResources
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.bridge.SubscribeBridge
import rx.bridge.listen
import ui.systembars.MainThreadPoster
import kotlin.coroutines.CoroutineContext

internal class FeedToolbarController(
    disposer: SubscribeBridge,
    supportToolbarContainerController: SupportToolbarContainerController,
    contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    private val fragment: BaseFeedFragment<*, *>,
    private val timeService: DayWindowChecker,
) : BaseFeedToolbarPresenter(
    disposer,
    contextProvider,
    supportToolbarContainerController,
    fragment
), CoroutineScope {

    /**
     * Delegating to the private scope makes launchIn(this) in bindViewModel attach to its
     * SupervisorJob, so unbindViewModel can cancel that work through the same scope.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * SupervisorJob keeps one failed child from cancelling the others; flows launched with
     * launchIn(this) run on Dispatchers.Main.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Reassigned in initViews each time the activity lifecycle reaches CREATED; reading it before
     * the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarBinding

    private var toolbarState = ToolbarState(
        blockName = null,
        isScrollingDown = false
    )

    // Clears the loading state once the delay after a feed update has passed
    private val loadingTimeout = Runnable { clearLoading() }
    /**
     * Epoch millis of the latest switch to loading, taken from timeService in bindViewModel.
     */
    private var lastUpdateTime = 0L

    /**
     * Only block name and scroll direction change here; isLoading carries over from the current
     * state.
     */
    private fun updateBlock(type: BlockFeedType) {
        setToolbarState(toolbarState.copy(
            blockName = type.blockName,
            isScrollingDown = type.isScrollingDown
        ))
    }

    /**
     * render runs now with isLoading false, and again when loadingTimeout fires 1500 ms later;
     * each call posts another runnable.
     */
    private fun onFeedUpdated() {
        setToolbarState(toolbarState.copy(isLoading = false))
        MainThreadPoster.postDelayed(loadingTimeout, 1500L)
    }

    private fun setToolbarState(state: ToolbarState) {
        // The old state must be read before the assignment, otherwise render would compare the new
        // block name with itself and never slide in the header.
        val previousState = toolbarState
        this.toolbarState = state
        render(previousState)
    }

    private fun clearLoading() {
        setToolbarState(toolbarState.copy(isLoading = false))
    }

    /**
     * Cases are checked in order. Loading wins and returns early. For example, previous "News" and
     * new "Sports" slides in the header, a second render with "Sports" shows the back button, and
     * a null or empty name shows the subtitle.
     */
    private fun render(previousState: ToolbarState) {
        val blockName = toolbarState.blockName
        val toolbarViewModel1 = toolbarViewModel


        // This local shadows the property, so every call below goes to the object returned by
        // currentItems().
        val toolbarViewModel = toolbarViewModel1.currentItems()

        if (toolbarState.isLoading) {

            toolbarViewModel.showStatus(fragment.getString(StringResources.loading))
            return
        }

        if (blockName != null && blockName != previousState.blockName) {
            toolbarViewModel.slideInView(binding.blockHeader, blockName, toolbarState.isScrollingDown)
        } else if (!blockName.isNullOrEmpty()) {
            toolbarViewModel.showBackButton()
        } else {
            toolbarViewModel.showSubtitle()
        }
    }

    /**
     * toolbarViewModel is set first because every collector below reads it. Each block runs in the
     * activity's lifecycleScope, not in scope, so unbindViewModel does not cancel these
     * collectors.
     */
    override fun initViews() {
        toolbarViewModel = fragment.getToolbarViewModel()

        requireActivity().lifecycleScope.launch {
            requireActivity().lifecycle
                .repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val view = requireActivity().findViewById<View>(ContextualFeedViewIds.toolbar)
                    binding = ToolbarBinding.bind(view)

                    binding.toolbarButton.setOnClickListener {
                        toolbarViewModel.reload()
                    }
                }
        }
        requireActivity().lifecycleScope.launch {
            // Each emitted value is applied directly as the background colour.
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { toolbarViewModel.onResumeLoad().collect {
                binding.backgroundView.setBackgroundColor(it)
            } }
        }
        requireActivity().lifecycleScope.launch {
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val vieModel = toolbarViewModel.currentItems()

                // combine emits once all three flows have a value, then on any change, so the
                // three visibilities are always set together.
                combine(
                    vieModel.getSubtitleVisibilityFlow(),
                    vieModel.getBackButtonVisibilityFlow(),
                    vieModel.getStatusVisibilityFlow()
                ) { subtitleVisibility, backButtonVisibility, statusVisibility ->

                    binding.titleView.visibility = subtitleVisibility
                    // The block header follows the back-button visibility flow, not a
                    // header-specific flow.
                    binding.blockHeader.visibility = backButtonVisibility
                    binding.footerView.visibility = statusVisibility
                }.collect()
            }
        }

        requireActivity().lifecycleScope.launch {
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val vieModel = toolbarViewModel.currentItems()

                // Same pattern as the visibility collector, applied to the three text views.
                combine(
                    vieModel.getTitleTextFlow(),
                    vieModel.getSubtitleTextFlow(),
                    vieModel.getStatusTextFlow()
                ) { title, subtitle, status ->

                    binding.titleView.text = title
                    binding.blockHeader.text = subtitle
                    binding.footerView.text = status
                }.collect()
            }
        }

        requireActivity().lifecycleScope.launch {
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted typeface replaces the title's typeface.
                toolbarViewModel.currentItems().getTypefaceFlow().collect {
                    binding.titleView.typeface = it
                }
            }
        }
    }

    override fun unbindViewModel() {
        // cancelChildren stops the launched collectors but keeps the SupervisorJob active, so
        // bindViewModel can launch into scope again.
        scope.coroutineContext.cancelChildren()
    }

    override fun bindViewModel() {
        // True records the time and marks loading. False only updates the state when it is
        // currently loading, which skips a render when nothing would change.
        fragment.getFeedViewModel<CarouselViewModel>().isLoadingFlow()
            .onEach { isLoading ->
                if (isLoading) {
                    lastUpdateTime = timeService.today().instant().epochMillis()
                    setToolbarState(toolbarState.copy(isLoading = true))
                } else {
                    if (toolbarState.isLoading) {
                        setToolbarState(toolbarState.copy(isLoading = false))
                    }
                }
            }.launchIn(this)

        // One event stream is split by type: BlockFeedType events update the block, and
        // FeedUpdated events end loading.
        listen(navigationDirector.getFeedEvents()) {

            events()
                .filter { it is BlockFeedType }
                .map { it as BlockFeedType }
                .subscribeOn(Schedulers.newThread())
                .subscribeDisposable { updateBlock(it) }

            events()
                .filter { it is FeedUpdated }
                .map { it as FeedUpdated }
                .subscribeOn(Schedulers.newThread())
                .subscribeDisposable { onFeedUpdated() }
        }
    }

    /**
     * Immutable, so the previous value stays intact for render's comparison after setToolbarState
     * replaces it.
     */
    private data class ToolbarState(
        val blockName: String?,
        val isScrollingDown: Boolean,
        val isLoading: Boolean = false,
    )


}
