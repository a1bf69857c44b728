/*
 * Drives the feed screen's header from two sources. Coroutine collectors started in initViews copy
 * the toolbar view model's colour, text, visibility and typeface flows onto the bound header
 * views. RxJava events from the event bus update a private ToolbarState or recolour the system
 * bars. Each state change is turned by setState and updateToolbar into calls on the toolbar state
 * holder. initViews must run before events arrive, because both paths use toolbarViewModel and
 * binding.
 */
package app.feed.toolbar

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import resources.ContextualFeedViewIds
import resources.StringResources
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BlockFeedType
import jalvero.tordeno.base.FeedUpdated
import jalvero.tordeno.base.ObjectEvent
import jalvero.tordeno.base.PhotoFullscreenOpened
import jalvero.tordeno.base.VideoFullscreenOpen
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge
import eventbus.listen
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.feed5.SupportToolbarContainerController
import ui.binding.HeaderBinding
import ui.systembars.setSystemBarsColor

/**
 * Feed toolbar controller that tracks the current feed block, the loading state and fullscreen
 * media on top of [BaseFeedToolbarPresenter].
 */
open class FeedToolbarController(
    disposer: SubscribeBridge,
    supportToolbarContainerController: SupportToolbarContainerController,
    contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    private val fragment: BaseFeedFragment<*, *>,
) : BaseFeedToolbarPresenter(disposer, contextProvider, supportToolbarContainerController, fragment),
    DefaultLifecycleObserver {

    /**
     * Set only when initViews finds the header view; if the lookup returns null, no collectors are
     * launched and binding stays unset.
     */
    private lateinit var binding: HeaderBinding
    /**
     * Starts with no block and not loading, so the first block event always counts as a new block
     * in updateToolbar.
     */
    private var state: ToolbarState = ToolbarState(null, false)
    /**
     * Only the fullscreen subscription is kept, so bindViewModel and unbindViewModel can dispose
     * it.
     */
    private var fullscreenDisposable: Disposable? = null
    /**
     * Resolved once, on the first loading status, from the activity's strings; later calls reuse
     * that value.
     */
    protected val title: String by lazy { resolveTitle() }

    override fun initViews() {
        toolbarViewModel = fragment.toolbarViewModel
        val toolbarHeader = activity.findViewById<View>(ContextualFeedViewIds.toolbarHeader) ?: return
        binding = HeaderBinding.bind(toolbarHeader)
        // A tap on the header icon asks the view model to navigate back.
        binding.icon.setOnClickListener(this::onToolbarClick)

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs while the fragment's view is at least CREATED and is cancelled when it
            // drops below, so updates stop once the view is destroyed.
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                toolbarViewModel.toolbarColor.collect { color ->
                    binding.contentLayout.setBackgroundColor(color)
                }
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // combine emits only after all three flows have produced a value, then again with
                // the latest three on any change. The mapping is by position:
                // subtitleVisibilityFlow sets timeText, backButtonVisibilityFlow sets titleText
                // and statusVisibilityFlow sets subtitleText.
                combine(
                    toolbarViewModel.toolbarStateHolder.subtitleVisibilityFlow,
                    toolbarViewModel.toolbarStateHolder.backButtonVisibilityFlow,
                    toolbarViewModel.toolbarStateHolder.statusVisibilityFlow,
                ) { timeTextVisibility, titleTextVisibility, subtitleTextVisibility ->
                    binding.timeText.visibility = timeTextVisibility
                    binding.titleText.visibility = titleTextVisibility
                    binding.subtitleText.visibility = subtitleTextVisibility
                }.collect()
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Same positional mapping as the visibility block: titleTextFlow fills timeText,
                // subtitleTextFlow fills titleText and statusTextFlow fills subtitleText.
                combine(
                    toolbarViewModel.toolbarStateHolder.titleTextFlow,
                    toolbarViewModel.toolbarStateHolder.subtitleTextFlow,
                    toolbarViewModel.toolbarStateHolder.statusTextFlow,
                ) { timeText, titleText, subtitleText ->
                    binding.timeText.text = timeText
                    binding.titleText.text = titleText
                    binding.subtitleText.text = subtitleText
                }.collect()
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The typeface is applied only to timeText.
                toolbarViewModel.toolbarStateHolder.typefaceFlow.collect { typeface ->
                    binding.timeText.typeface = typeface
                }
            }
        }
    }

    override fun bindViewModel() {
        // Disposing first keeps a repeated bind from leaving two fullscreen subscriptions that
        // would both recolour the bars.
        fullscreenDisposable?.dispose()
        fullscreenDisposable = navigationDirector.fullscreenObservable.ofType(ObjectEvent::class.java).subscribe {
            updateStatusBarColor(it)
        }

        navigationDirector.feedObservable.listen {
            // The filter-then-cast pairs narrow the event stream to one type per handler.
            // subscribeOn moves only the subscription onto the io scheduler, so the handlers run
            // on whichever thread the source emits on.
            events().filter {
                it is BlockFeedType
            }.map {
                it as BlockFeedType
            }.subscribeOn(Schedulers.io()).subscribe { onBlockFeedType(it) }

            events().filter {
                it is FeedUpdated
            }.map {
                it as FeedUpdated
            }.subscribeOn(Schedulers.io()).subscribe { onFeedUpdated(it) }
        }
    }

    override fun unbindViewModel() {
        // Only the fullscreen subscription is released here.
        fullscreenDisposable?.dispose()
        fullscreenDisposable = null
    }

    private fun onBlockFeedType(feedType: BlockFeedType) {
        // copy keeps the current isLoading, so a block event that arrives while loading only
        // records the block; the status stays shown.
        setState(
            state.copy(
                blockName = feedType.blockName,
                isScrollingDown = feedType.isScrollingDown
            )
        )
    }

    private fun onFeedUpdated(event: FeedUpdated) {
        setState(state.copy(isLoading = false))
    }

    private fun setState(newState: ToolbarState) {
        // The previous state is captured before it is replaced, so updateToolbar can tell whether
        // the block name changed.
        val oldState = state
        state = newState

        when {
            // While loading, the block name is ignored and the status shows the loading title.
            state.isLoading -> toolbarViewModel.toolbarStateHolder.showStatus(title)
            else -> updateToolbar(oldState)
        }
    }

    private fun updateToolbar(oldState: ToolbarState) {
        val blockName = state.blockName
        val isScrollingDown = state.isScrollingDown

        when {
            // Example: old block "A" and new block "B" slide "B" in. If "B" arrives again, or
            // loading ends with "B" unchanged, the next case runs and shows the subtitle instead.
            blockName != null && blockName != oldState.blockName -> {
                // If no title view is found, the new state is already stored, so the same block
                // later takes the showSubtitle path without sliding.
                val titleView = findTitleView() ?: return
                toolbarViewModel.toolbarStateHolder.slideInView(titleView, blockName, isScrollingDown)
            }
            // A null block name, with no block seen yet, falls through to the back button.
            !blockName.isNullOrEmpty() -> toolbarViewModel.toolbarStateHolder.showSubtitle()
            else -> toolbarViewModel.toolbarStateHolder.showBackButton()
        }
    }

    /**
     * Takes the fragment's toolbar view model, as initViews does, and paints the system bars in the toolbar's
     * colour; for screens that lay out their own toolbar instead of the feed header.
     */
    protected fun applyToolbarStyle(@ColorInt color: Int) {
        toolbarViewModel = fragment.toolbarViewModel
        activity.setSystemBarsColor(color)
    }

    private fun resolveTitle(): String {
        return activity.getString(StringResources.loading)
    }

    private fun onToolbarClick(view: View) {
        toolbarViewModel.navigateBack()
    }

    private fun updateStatusBarColor(event: ObjectEvent) {
        // Photo and video fullscreen events force black. Any other ObjectEvent reapplies the
        // window's current status bar colour, so the colour is not reset to an earlier value.
        val statusBarColor = when (event) {
            is PhotoFullscreenOpened,
            is VideoFullscreenOpen -> Color.BLACK
            else -> activity.window.statusBarColor
        }
        activity.setSystemBarsColor(statusBarColor)
    }

    fun setScrolling(isScrolling: Boolean) {
        // Each true call re-enters loading and shows the status again, even if loading is already
        // on.
        if (isScrolling) {
            setState(state.copy(isLoading = true))
        } else if (state.isLoading) {
            setState(state.copy(isLoading = false))
        }
    }

    // Holds the currently displayed toolbar state
    private data class ToolbarState(
        val blockName: String?,
        val isScrollingDown: Boolean,
        val isLoading: Boolean = false
    )
}
