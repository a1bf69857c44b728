/*
 * Hosts a feed list in a fragment: it inflates a shared layout, places subclass content into its
 * container and hands the toolbar, list and swipe-refresh views to an injected presenter.
 * Dependencies are injected in onAttach, where both view models start observing the fragment
 * lifecycle until onDetach. While the view exists, flows from the feed view model drive the
 * refresh spinner and which placeholder sibling is visible. onResume and onPause toggle toolbar
 * scroll tracking and the active flag, and an active value requested before injection is buffered
 * until the view is created.
 */
package jalvero.tordeno.feed.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedReselectedEvent
import controller.ContextualPopFreezeController
import app.feed5.SupportToolbarContainerController
import app.toolbar2.ToolbarViewModel
import app.feed.viewmodel.FeedViewModelFactory
import feed.presenter.BaseFeedViewModel
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import feed.ui.ScrollListenerBinder
import ui.binding.FeedLayoutBinding
import fragment.BaseFragment
import injection.Injector

/**
 * A fragment providing the view controller logic that allows a feed to be shown.
 *
 * The feed view model and the toolbar view model observe the fragment's lifecycle.
 */
abstract class BaseFeedFragment<feedViewModelClass : BaseFeedViewModel,
                        toolbarViewModelClass : ToolbarViewModel>
    : BaseFragment() {

    open fun inflateContent (inflater: LayoutInflater, constraintLayout: ConstraintLayout) {
        // Inflates the layout id from getDefaultSpan directly into the container. It runs from
        // onCreateView, after onAttach has injected feedViewModel.
        inflater.inflate(feedViewModel.getDefaultSpan(), constraintLayout, true)
    }

    /**
     * Keeps the scroll listener from being added twice, because bindRecyclerView and
     * detachRecyclerTracking flip it in pairs.
     */
    private var recyclerTracked = false

    private fun bindRecyclerView() {
        // Does nothing without a view or when already tracked, so the listener is added once per
        // resume.
        if (_binding != null && !recyclerTracked) {
            binding.feedList.addOnScrollListener(toolbarContainerController.scrollStates)
            // Reports the list once right after registering, without waiting for the first scroll
            // event.
            toolbarContainerController.scrollStates.onRecyclerScrolled(binding.feedList)
            recyclerTracked = true
        }
    }

    private fun detachRecyclerTracking() {
        if (_binding != null && recyclerTracked) {
            binding.feedList.removeOnScrollListener(toolbarContainerController.scrollStates)
            recyclerTracked = false
        }
    }

    @Inject
    lateinit var feedViewModel: feedViewModelClass

    @Inject
    lateinit var toolbarViewModel: toolbarViewModelClass

    @Inject
    lateinit var feedController: FeedPresenter

    @Inject
    internal lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    internal lateinit var feedStateHelper: FeedStateHelper


    @Inject
    internal lateinit var navigationDirector: AppEventBus

    abstract val reselectedEvent: FeedReselectedEvent

    @Inject
    internal lateinit var toolbarContainerController: SupportToolbarContainerController

    @Inject
    internal lateinit var contextualPopFreezeController: ContextualPopFreezeController

    /**
     * Runs the block at once if not frozen. Otherwise it suspends in the view scope until
     * popFrozenFlow emits false, so a destroyed view cancels the wait.
     */
    protected fun runWhenUnfrozen(block: () -> Unit) {
        if (!contextualPopFreezeController.isFrozen) {
            block.invoke()
            return
        }

        viewLifecycleOwner.apply {
            lifecycleScope.launch {
                contextualPopFreezeController.popFrozenFlow
                    .filter { !it }
                    .first()

                // Skips the block if the view lifecycle has fallen below CREATED by the time the
                // freeze lifts.
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    block.invoke()
                }
            }
        }
    }


    companion object {
        const val VISIBILITY_GONE = View.GONE
    }

    private val lazyController by lazy { createController() }

    private fun createController(): ScrollListenerBinder {
        return ScrollListenerBinder(this)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws outside
     * that window.
     */
    private var _binding: FeedLayoutBinding? = null

    /**
     * Holds the last setActive value requested before injection, and onViewCreated applies and
     * clears it.
     */
    private var pendingActive : Boolean? = null

    private fun onRefreshRequested() {
        feedViewModel.reload()
    }

    open fun setActive(active: Boolean) {
        // An uninitialized feedController means injection has not run yet.
        if (!this::feedController.isInitialized) {
            pendingActive = active
        } else {
            feedStateHelper.setActive(active)
        }
    }

    protected val binding: FeedLayoutBinding get() = _binding!!

    /**
     * Shows only the child of the placeholder's parent with the given id and hides the others.
     */
    fun setVisibleChildById (placeholder : androidx.constraintlayout.widget.Placeholder, viewId : Int) {
        // Assumes the placeholder's direct parent is a ConstraintLayout, otherwise the cast
        // throws.
        val parent = (placeholder.parent as ConstraintLayout)

        // For children A, B and C with viewId B, A and C become GONE and B becomes VISIBLE. If no
        // id matches, every child, the placeholder included, is hidden.
        parent.children.forEach {
            if (it.id != viewId)
                it.visibility = VISIBILITY_GONE
            else it.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FeedLayoutBinding.inflate(inflater, container, false)

        inflateContent(inflater, binding.container)

        return binding.root

    }

    override fun onAttach(context: Context) {

        super.onAttach(context)


        // Must come before the observer registrations and the presenter setup below, which read
        // injected fields.
        Injector.inject(this)


        lifecycle.addObserver(feedViewModel)



        lifecycle.addObserver(toolbarViewModel)


        feedController.setFeedViewModelFrom(feedViewModel);
    }

    override fun onDestroy() {
        super.onDestroy()

         // Cancelled here rather than in onDestroyView, so presenter subscriptions survive the
         // view being recreated.
         feedController.cancelSubscriptions()
    }

    override fun onDestroyView() {
        // Runs before _binding is cleared, because detaching reads binding.feedList.
        detachRecyclerTracking()

        super.onDestroyView()
        _binding = null

        feedStateHelper.setActive(false)
        feedController.unbindFeed()
    }

    override fun onDetach() {
        lifecycle.removeObserver(feedViewModel)

        lifecycle.removeObserver(toolbarViewModel)
        super.onDetach()
    }

    override fun onPause() {
        detachRecyclerTracking()

        super.onPause()
        setActive(false)
    }

    override fun onResume() {
        super.onResume()
        bindRecyclerView()
        setActive(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        feedController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.header.root

        val recyclerView = binding.feedList
        val swipeRefresh = binding.refresh


        // The feed URL is null when no arguments or no "feed-url" entry exist.
        feedController.bind(toolbar, recyclerView, swipeRefresh,savedInstanceState,arguments?.getString("feed-url"))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The collection runs while the view is at least CREATED and is cancelled when the
                // view is destroyed.
                feedViewModel.loading.collectLatest { loading ->
                    binding.refresh.isRefreshing = loading
                }
            }
        }

        binding.refresh.setOnRefreshListener {
            onRefreshRequested()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Null ids are ignored, so the currently visible child stays.
                feedViewModel.pendingCount.collect { id ->
                    id?.let { setVisibleChildById(binding.placeholder, it) }

                }
            }

        }

        // Cleared after applying so a later view creation does not replay a stale value.
        pendingActive?.let {
            feedStateHelper.setActive(it)
            pendingActive = null
        }

        // feedController is initialized by now, so this goes straight to feedStateHelper and
        // leaves the feed active once its view exists.
        setActive(true)




    }

}
