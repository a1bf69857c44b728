/*
 * Drives the feed screen's toolbar from a single immutable ToolbarState. Feed loading, event-bus
 * filter, block and update events, and favorite changes each produce a copied state. updateState
 * swaps that copy in, and render compares it with the previous state. render sends title, status,
 * subtitle and block-header changes to the toolbar view model's state holder. initViews collects
 * that holder's flows back into the bound views while the activity is at least CREATED, and a
 * color change re-applies the status or root background color and the toolbar style.
 */
package app.toolbar

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.feed5.SupportToolbarContainerController
import app.feed.toolbar.BaseFeedToolbarPresenter
import app.newsfeed.NewsFeedViewModel
import app.newsfeed.NewsFeedStrings
import app.newsfeed.ViewIds
import app.section.SectionEntity
import app.section.SectionFeedPresenter
import databinding.FeedToolbarBinding
import favorites.FavoriteSections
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
import jalvero.tordeno.base.FilterChanged
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge
import ui.systembars.MainThreadPoster
import ui.systembars.setSystemBarsColor
import kotlin.coroutines.CoroutineContext
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedToolbarPresenter(disposer: SubscribeBridge, private val toolbarContainerController: SupportToolbarContainerController, contextProvider: TordenoContextProvider, private val navigationDirector: AppEventBus, private val sectionRepository: SectionFeedPresenter, private val fragment: BaseFeedFragment<*, *>, private val timeService: DayWindowChecker, private val favoriteRepository: FavoriteSections) : BaseFeedToolbarPresenter(disposer, contextProvider, toolbarContainerController, fragment), CoroutineScope {
    private lateinit var binding: FeedToolbarBinding
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the Main dispatcher
     * makes the loading collector update state and views on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Snapshot of everything render needs; it is only ever replaced by a new copy through
     * updateState, never mutated, so the old and new values can be compared.
     */
    private data class ToolbarState(
            val sectionId: String,
            val displayName: String,
            val isFavorite: Boolean,
            val typeface: Typeface,
            val color: Int,
            val blockName: String?,
            val isScrollingDown: Boolean,
            val isLoading: Boolean
    ) { constructor(entity: SectionEntity, isFavorite: Boolean, blockName: String?, isScrollingDown: Boolean, isLoading: Boolean) :
            this(sectionId = entity.sectionId, displayName = entity.displayName, isFavorite = isFavorite,
                    typeface = entity.deprecatedStyleModel.typeface, color = entity.deprecatedStyleModel.color,
                    blockName = blockName, isScrollingDown = isScrollingDown, isLoading = isLoading)

        /**
         * Reloads the section fields (id, name, typeface, color) from an entity while, by default,
         * carrying over the favorite flag, block name, scroll direction and loading flag.
         */
        fun copyFromEntity(entity: SectionEntity, isFavorite: Boolean = this.isFavorite, blockName: String? = this.blockName,
                           isScrollingDown: Boolean = this.isScrollingDown, isLoading: Boolean = this.isLoading) =
                ToolbarState(entity, isFavorite, blockName, isScrollingDown, isLoading) }

    /**
     * Starts as not favorite, with no block and not loading; refreshFavorite later corrects the
     * favorite flag for the same selected entity.
     */
    private var state = ToolbarState(sectionRepository.selectedEntity, false, null, false, false)

    /**
     * Each collector restarts whenever the activity re-enters CREATED; the later collectors write
     * to the binding assigned by the first block.
     */
    override fun initViews() {
        toolbarViewModel = fragment.toolbarViewModel
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val root = activity.findViewById<View>(ViewIds.toolbarRoot)
                binding = FeedToolbarBinding.bind(root)
                // Back navigation goes through the toolbar view model, not through this
                // presenter's state.
                binding.clickTarget.setOnClickListener { (toolbarViewModel as ToolbarNavigator).navigateBack() }
            }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (toolbarViewModel as ToolbarNavigator).toolbarColor.collect { toolbarColor -> binding.backgroundView.setBackgroundColor(toolbarColor) }
        }}
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // combine waits until all four flows have emitted once, then re-applies all four
            // visibilities with the latest values whenever any one of them changes.
            combine((toolbarViewModel as ToolbarNavigator).toolbarStateHolder.loadingVisibilityFlow,
                    (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.subtitleVisibilityFlow,
                    (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.backButtonVisibilityFlow,
                    (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.statusVisibilityFlow) { showLoading, showTitle, showBlockHeader, showStatus ->
                binding.loadingView.setVisibility(showLoading)
                binding.titleView.setVisibility(showTitle)
                binding.blockHeader.setVisibility(showBlockHeader)
                binding.statusView.setVisibility(showStatus)
            }.collect() }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            combine((toolbarViewModel as ToolbarNavigator).toolbarStateHolder.titleTextFlow,
                    (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.subtitleTextFlow,
                    (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.statusTextFlow) { titleText, subtitleText, statusText ->
                binding.titleView.setText(titleText)
                binding.blockHeader.setText(subtitleText)
                binding.statusView.setText(statusText)
            }.collect() }
        }
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (toolbarViewModel as ToolbarNavigator).toolbarStateHolder.typefaceFlow
                .collect { typeface -> binding.titleView.setTypeface(typeface) }
        }}
    }

    /**
     * Starts the subscriptions first, then syncs the favorite flag, then pushes the initial color,
     * so later events build on an already-correct state.
     */
    override fun bindViewModel() {
        observeSources()
        refreshFavorite()
        applyStatusColor()
    }

    private fun observeSources() {
        (fragment.feedViewModel as NewsFeedViewModel).loading.onEach { loading ->
                if (loading) {
                    // Records the epoch milliseconds of timeService.today() each time loading
                    // turns on.
                    lastTimestamp = timeService.today().toInstant().toEpochMilli()
                    updateState(state.copy(isLoading = true))
                } else if (state.isLoading) {
                    updateState(state.copy(isLoading = false))
                }
        }.launchIn(this)
        // Each event type is filtered out of the shared feed stream and routed to its own handler.
        navigationDirector.feedObservable.ofType(FilterChanged::class.java).subscribeOn(Schedulers.newThread()).subscribeObservable { onFilterChanged(it) }
        navigationDirector.feedObservable.ofType(BlockFeedType::class.java).subscribeOn(Schedulers.newThread()).subscribeObservable { onBlockTypeChanged(it) }
        navigationDirector.feedObservable.ofType(FeedUpdated::class.java).subscribeOn(Schedulers.newThread()).subscribeObservable { onFeedUpdated() }
        // Maps the favorite set to a flag for the current section and drops emissions that would
        // not change it, e.g. a set that still contains the section while it is already a
        // favorite.
        favoriteRepository.favoriteUids.map { favorites -> favorites.contains(state.sectionId) }
            .filter { isFavorite -> isFavorite != state.isFavorite }
            .subscribeObservable { updateState(state.copy(isFavorite = it)) }
    }

    private fun refreshFavorite() {
        val entity = sectionRepository.selectedEntity
        // Unlike the secondary constructor, this keeps the current block, scroll and loading
        // values.
        updateState(state.copyFromEntity(
            entity,
            favoriteRepository.getFavorites().contains(entity.sectionId)
        ))
    }

    private fun applyStatusColor() {
        // On API 36 and above, the root container background carries the color; below that, the
        // system bars are colored directly.
        if (Build.VERSION.SDK_INT >= 36) applyStatusColorApi36()
        else applyStatusColorLegacy()
        applyToolbarStyle()
    }

    private fun onFeedUpdated() {
        updateState(state.copy(isLoading = false))
        // Clears loading at once, then clears it again 1500 ms later through hideRunnable;
        // unbindViewModel cancels that pending reset.
        MainThreadPoster.postDelayed(hideRunnable, 1500L)
    }

    private fun onFilterChanged(filterChanged: FilterChanged) {
        // Events for the already-shown section are ignored, so re-selecting a section keeps its
        // state unchanged.
        if (filterChanged.sectionId != state.sectionId) {
            updateState(state.copy(
                sectionId = filterChanged.sectionId,
                displayName = filterChanged.sectionName,
                isFavorite = favoriteRepository.getFavorites().contains(filterChanged.sectionId),
                typeface = filterChanged.sectionTypeface,
                color = filterChanged.sectionColor,
            ))
        }
    }

    private fun onBlockTypeChanged(blockFeedType: BlockFeedType) {
        updateState(state.copy(blockName = blockFeedType.blockName, isScrollingDown = blockFeedType.isScrollingDown))
    }

    private fun applyStatusColorApi36() {
        val root = activity.findViewById<ViewGroup?>(ViewIds.rootContainer) ?: return
        root.setBackgroundColor(state.color)
    }

    private fun applyStatusColorLegacy() {
        activity.setSystemBarsColor(state.color)
    }

    private fun applyToolbarStyle() {
        // A new controller color triggers render, which calls applyStatusColor and comes back
        // here. On that second pass the color already equals the controller's, so render sees no
        // change and the recursion stops.
        toolbarContainerController.currentColor?.let { updateState(state.copy(color = it)) }
        (toolbarViewModel as ToolbarNavigator).navigateTo(state.color)
    }

    /**
     * The previous state is kept so render can apply only what changed.
     */
    private fun updateState(newState: ToolbarState) {
        val old = state
        state = newState
        render(old)
    }

    private fun render(oldState: ToolbarState) {
        // Only a changed color re-runs status and toolbar styling.
        if (state.color != oldState.color) applyStatusColor()
        val holder = (toolbarViewModel as ToolbarNavigator).toolbarStateHolder
        // While loading, only the status label is shown, and title, subtitle and block-header
        // updates wait for the next non-loading render.
        if (state.isLoading) { holder.showStatus(fragment.getString(NewsFeedStrings.statusLabel)); return }
        // A section id of "-1" shows the loader instead of a title.
        if (state.sectionId == "-1") holder.showLoading() else holder.setTitle(state.displayName, state.typeface)
        val blockName = state.blockName
        // A block name that differs from the previous one slides the header in; the same name
        // again only shows the back button, e.g. "A" after null slides in, and "A" after "A" shows
        // the back button.
        if (blockName != null && blockName != oldState.blockName)
            holder.slideInView(binding.blockHeader, blockName, state.isScrollingDown)
        else if (!blockName.isNullOrEmpty()) holder.showBackButton()
        else if (state.sectionId == "-1") holder.showLoading() else holder.showSubtitle()
    }

    private fun resetState() { updateState(state.copy(isLoading = false)) }
    /**
     * Only the children are cancelled, so the scope's SupervisorJob remains active for a later
     * bindViewModel.
     */
    override fun unbindViewModel() { MainThreadPoster.cancel(hideRunnable); scope.coroutineContext.cancelChildren() }
    private val hideRunnable = Runnable { resetState() }

    private var lastTimestamp: Long = 0
}
