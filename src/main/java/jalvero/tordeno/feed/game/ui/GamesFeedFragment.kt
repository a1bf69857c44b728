/*
 * Shows the games feed on top of BaseFeedFragment, wiring up the toolbar, login events and a
 * pulsing placeholder while the feed loads. The view model's state flow drives the screen: while
 * the view is resumed, Loading finds the placeholder container and starts one endlessly reversing
 * colour animator per child, and Loaded or LoadingFailed cancels them and empties the shared
 * animators list. Each animator frame goes through applyAnimatedTint, which tints a child's
 * background or image according to its id. Login completion and logout reload the feed while the
 * fragment exists, and onDestroyView cancels any animators still running.
 */
package jalvero.tordeno.feed.game.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.feed.toolbar.FeedToolbarController
import settings.FeatureFlags
import app.font.FontLoader
import gamesfeed.StringIds
import gamesfeed.ViewIds
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import logging.Logger
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.GameSelected
import jalvero.tordeno.base.GamesFeedReselected
import jalvero.tordeno.base.LoginEvent
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.Logout
import jalvero.tordeno.feed.ui.BaseFeedFragment
import remoteimage.StyleIds
import app.toolbar2.ToolbarViewModel
import feedresources.FeedTrackingKeys

class GamesFeedFragment : BaseFeedFragment<GamesFeedViewModel, ToolbarViewModel>() {
    override val reselectedEvent: FeedReselectedEvent
        get() = GamesFeedReselected

    /**
     * Injected; registered as a view listener in onAttach and told by the state collector whether
     * the feed is loading.
     */
    @Inject
    lateinit var feedToolbarController: FeedToolbarController

    /**
     * Filled by animateChildren and emptied only by cancelAnimators, so this list is the state
     * shared between the state collector and onDestroyView.
     */
    private val animators = mutableListOf<ValueAnimator>()

    private companion object {
        // Runs on every animation frame. animatedValue is an Int because the animator is built
        // with ofArgb. Background ids tint the background drawable with SRC_ATOP, which paints the
        // colour over the drawable's pixels while keeping its alpha. Highlight images use
        // MULTIPLY, so the image's shading shows through the colour. The other image ids use
        // SRC_ATOP. Any id not listed is left untouched.
        private fun applyAnimatedTint(child: View, animator: ValueAnimator) {
            when (child.id) {
                ViewIds.PRIMARY_BACKGROUND_FIRST, ViewIds.PRIMARY_BACKGROUND_SECOND, ViewIds.SECONDARY_BACKGROUND_FIRST,
                ViewIds.SECONDARY_BACKGROUND_SECOND, ViewIds.SECONDARY_BACKGROUND_THIRD, ViewIds.PRIMARY_BACKGROUND_THIRD,
                ViewIds.SECONDARY_BACKGROUND_FOURTH -> {
                    child.background?.setColorFilter(
                        PorterDuffColorFilter(
                            animator.animatedValue as Int,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }

                ViewIds.HIGHLIGHT_IMAGE_FIRST, ViewIds.HIGHLIGHT_IMAGE_SECOND -> {
                    (child as AppCompatImageView).setColorFilter(
                        animator.animatedValue as Int,
                        PorterDuff.Mode.MULTIPLY
                    )
                }

                ViewIds.PRIMARY_IMAGE, ViewIds.SECONDARY_IMAGE_FIRST, ViewIds.SECONDARY_IMAGE_SECOND -> {
                    (child as AppCompatImageView).setColorFilter(
                        animator.animatedValue as Int,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }

                else -> Unit
            }
        }
    }

    // Start and end colours of the loading placeholder animation for each view.
    private fun resolveColors(viewId: Int, isDark: Boolean): Pair<Int, Int> {
        // These literals exceed Int.MAX_VALUE, so Kotlin types them as Long. Any id not listed
        // falls back to the same pair as the primary ids.
        val pair = when (viewId) {
            ViewIds.PRIMARY_BACKGROUND_FIRST, ViewIds.PRIMARY_BACKGROUND_SECOND -> if (isDark) 0xFF_2D_2D_2D to 0xFF_23_23_23 else 0xFF_D4_D4_D4 to 0xFF_BC_BF_BF
            ViewIds.SECONDARY_BACKGROUND_FIRST, ViewIds.SECONDARY_BACKGROUND_SECOND -> if (isDark) 0xFF_55_55_55 to 0xFF_3A_3B_3B else 0xFF_DE_DE_DE to 0xFF_D1_D2_D2
            ViewIds.PRIMARY_IMAGE -> if (isDark) 0xFF_2D_2D_2D to 0xFF_23_23_23 else 0xFF_D4_D4_D4 to 0xFF_BC_BF_BF
            ViewIds.HIGHLIGHT_IMAGE_FIRST, ViewIds.HIGHLIGHT_IMAGE_SECOND -> if (isDark) 0xFF_FF_FF_FF to 0xFF_B9_BB_BB else 0xFF_FF_FF_FF to 0xFF_D8_DA_DA
            ViewIds.SECONDARY_IMAGE_FIRST, ViewIds.SECONDARY_IMAGE_SECOND -> if (isDark) 0xFF_55_55_55 to 0xFF_3A_3B_3B else 0xFF_DE_DE_DE to 0xFF_D1_D2_D2
            ViewIds.SECONDARY_BACKGROUND_THIRD, ViewIds.SECONDARY_BACKGROUND_FOURTH -> if (isDark) 0xFF_55_55_55 to 0xFF_3A_3B_3B else 0xFF_DE_DE_DE to 0xFF_D1_D2_D2
            ViewIds.PRIMARY_BACKGROUND_THIRD -> if (isDark) 0xFF_2D_2D_2D to 0xFF_23_23_23 else 0xFF_D4_D4_D4 to 0xFF_BC_BF_BF
            else -> if (isDark) 0xFF_2D_2D_2D to 0xFF_23_23_23 else 0xFF_D4_D4_D4 to 0xFF_BC_BF_BF
        }
        // toInt keeps the low 32 bits, which gives the ARGB Int that ofArgb expects. For example,
        // 0xFF_2D_2D_2D is 4281150765 as a Long and becomes -13816531 as an Int, with the same
        // bits.
        return pair.first.toInt() to pair.second.toInt()
    }

    private fun animateChildren(ll: LinearLayout) {
        // Each child's colours are resolved from the dark-theme flag when loading starts, so a
        // theme change only shows at the next Loading state.
        ll.children.forEach { child ->
            val (startColor, endColor) = resolveColors(child.id, FeatureFlags.isDarkTheme())
            ValueAnimator.ofArgb(startColor, endColor).apply {
                addUpdateListener { animator -> applyAnimatedTint(child, animator) }
                // Runs 2000 ms each way with REVERSE and INFINITE, so each child goes from the
                // start colour to the end colour and back every 4 s until it is cancelled.
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }.also(animators::add)
        }
        // The animators are started only after the loop has built them all, so the children begin
        // their cycles together.
        animators.forEach(ValueAnimator::start)
    }

    /**
     * Cancelling leaves each tint at its last animated colour. Clearing the list drops the
     * animators and the children their listeners capture.
     */
    private fun cancelAnimators() {
        animators.forEach { animator -> animator.cancel() }
        animators.clear()
    }

    override fun onDestroyView() {
        // This runs before super, so no endless animator keeps tinting views of a destroyed view
        // hierarchy.
        cancelAnimators()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // Applies the toolbar layout keyed by FeedTrackingKeys.CONTAINER before the base class
        // builds the view.
        toolbarContainerController.applyLayout(FeedTrackingKeys.CONTAINER)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        if (active) {
            // Emits GameSelected every time the fragment becomes active, not only the first time.
            navigationDirector.emitFeedSelected(GameSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addViewListener(feedToolbarController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reload the feed after a login or a logout.
        lifecycleScope.launch {
            // Uses the fragment's lifecycleScope rather than the view's, so reloads still happen
            // while the view is destroyed. collectLatest drops the handling of an earlier event
            // when a newer one arrives.
            navigationDirector.loginFlow
                .filterIsInstance<LoginEvent>()
                .collectLatest {
                    // Any other LoginEvent is ignored.
                    when (it) {
                        is LoginFinished, is Logout -> {
                            feedViewModel.reload()
                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title text and its font are both resolved from the view's context.
        view.context?.let { context ->
            toolbarViewModel.toolbarStateHolder.setTitle(
                context.getString(StringIds.TITLE),
                FontLoader.load(context, StyleIds.TITLE_FONT)
            )
        }

        // Reload the feed if it is in the loaded state, but not while it is loading.
        if (feedViewModel.state.value == GamesFeedViewModel.ViewState.Loaded) {
            feedViewModel.reload()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at RESUMED and stops on pause. Because StateFlow replays its
            // current value, resuming while in Loading runs animateChildren again.
            feedViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    when (it) {
                        // Reaching Loaded or a failure stops the placeholder pulse.
                        GamesFeedViewModel.ViewState.Loaded -> cancelAnimators()
                        GamesFeedViewModel.ViewState.Loading -> {
                            val placeHolderView: LinearLayout? =
                                view.findViewById(ViewIds.PLACEHOLDER_CONTAINER)

                            placeHolderView?.let {
                                animateChildren(it)
                            }
                        }

                        is GamesFeedViewModel.ViewState.LoadingFailed -> {
                            cancelAnimators()
                            Logger.log("Error loading games center feed: ${it.throwable}")
                        }
                        else -> {}
                    }

                    // Passes true only in Loading. Idle, Loaded and failure all pass false.
                    feedToolbarController.setScrolling(it == GamesFeedViewModel.ViewState.Loading)
                }
        }
    }
}
