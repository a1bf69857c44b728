/*
 * Drives a feed fragment's toolbar across the view lifecycle. On view creation it sets up views,
 * starts watching application state and binds the view model; on destruction it unbinds and then
 * disposes. Subclasses supply the view setup and the binding. Subscriptions made through
 * subscribeObservable go through the delegated SubscribeBridge, so dispose clears them together.
 */
package app.feed.toolbar

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import resources.ContextualFeedViewIds
import app.feed5.SupportToolbarContainerController
import app.lifecycle.ViewLifecycle
import rx.bridge.SubscribeBridge
import app.toolbar2.ToolbarViewModel
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment

/**
 * Base feed toolbar control logic.
 */
abstract class BaseFeedToolbarPresenter internal constructor(
    private val disposer: SubscribeBridge,
    private val contextProvider: TordenoContextProvider,
    private val supportToolbarContainerController: SupportToolbarContainerController,
    private val fragment: BaseFeedFragment<*, *>
) : SubscribeBridge by disposer, ViewLifecycle.Listener {

    /**
     * bindViewModel runs last, after the views are initialized and state observation has started.
     */
    override fun onViewCreated(view: View): Unit = with(view) {
        initViews()
        observeMainState()
        bindViewModel()
    }

    /**
     * Unbinding happens before dispose, while subscriptions are still live.
     */
    override fun onViewDestroyed(view: View) {
        unbindViewModel()
        dispose()
    }

    abstract fun initViews()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarViewModel: ToolbarViewModel

    /**
     * Resolved on first access; requireActivity throws if the fragment is not attached at that
     * point.
     */
    protected val activity: FragmentActivity by lazy { fragment.requireActivity() }

    protected fun findTitleView(): TextView? {
        // Gives null when the view is absent or is not a TextView.
        return activity.findViewById<View>(ContextualFeedViewIds.TITLE_VIEW) as? TextView
    }

    abstract fun bindViewModel()
    abstract fun unbindViewModel()

    override fun dispose() {
        disposer.dispose()
    }

    /**
     * Non-Main states are dropped, so the toolbar keeps its last state. distinctUntilChanged
     * passes only changes: stack sizes 1, 2, 0 give expand, nothing, then collapse.
     */
    private fun observeMainState() {
        contextProvider.stateFlow
            .filter { it is ApplicationState.Main }
            .map { it as ApplicationState.Main }
            .map { mainState -> mainState.stack.isNotEmpty() }
            .distinctUntilChanged()
            .subscribeObservable { isVisible ->
                if (isVisible) {
                    supportToolbarContainerController.expandAppBarDelayed()
                } else {
                    supportToolbarContainerController.collapseAppBarDelayed()
                }
            }
    }

    /**
     * Explicitly picks the ViewLifecycle.Listener implementation of onReset.
     */
    override fun onReset() = super<ViewLifecycle.Listener>.onReset()
}
