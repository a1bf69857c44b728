/*
 * Manages the card screens layered over the home activity through its support fragment manager,
 * using three frames: the card container, the standalone story container and the photo fullscreen
 * container. Opening methods make a frame visible and add a fragment synchronously. Dismissal
 * finds the top card, with multiple-card stories ahead of card containers, and either removes it
 * at once or animates it out in the swipe direction before removing it. Back presses go first to
 * the photo controller and then to dismissal. The fragment manager's list is the only record of
 * which cards are open, and updateVisibility rebuilds frame visibility from it.
 */
package app.home2

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent.BACK_BUTTON_PRESSED
import app.analytics2.AnalyticsEvent.UNHANDLED
import app.analytics2.SwipeDirection
import app.analytics2.SwipeDirection.DOWN
import app.analytics2.SwipeDirection.LEFT
import app.analytics2.SwipeDirection.NONE
import app.analytics2.SwipeDirection.RIGHT
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.CardAnimationLog
import ca.brideria.android.lapressemobile.R
import ui.systembars.launchOnMain
import tordeno.di.CardContainerFragmentFactory
import tordeno.di.FeedRepository
import debug.describe
import kotlinx.coroutines.delay
import app.links.LinkOrigin
import logging.Logger
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.card.MultipleCardFragment
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import app.carddetail.photo.CardPhotoController
import photofullscreen.PhotoFullscreenFragment
import photofullscreen.PhotoLight
import app.ui.VideoFullscreenManager

/**
 * The only field is the activity's fragment manager, so every query about open cards reads the
 * current fragment list rather than cached state.
 */
class HomeCardNavigator(
    private val homeActivity: HomeActivity,
    private val videoFullscreenController: VideoFullscreenManager,
    private val navigationDirector: AppEventBus,
    private val cardContainerFragmentFactory: CardContainerFragmentFactory,
    private val multipleCardFragmentFactory: FeedRepository,
    private val tordenoContextProvider: TordenoContextProvider,
    private val cardPhotoController: CardPhotoController
) {

    private val fragmentManager: FragmentManager = homeActivity.supportFragmentManager

    /**
     * Hides the card container and the standalone story container.
     */
    private fun hideCardContainer() {
        CardAnimationLog.logContainerHidden()
        // The frame is hidden through alpha, not visibility, so it stays laid out;
        // showCardContainer and updateVisibility set alpha back to 1.
        homeActivity.findViewById<FrameLayout>(R.id.home_card_container).alpha = 0F
        homeActivity.findViewById<View>(R.id.home_standalone_story_container).visibility = View.GONE
    }

    fun showCards(index: Int, items: List<PostLight>) {
        showCardContainer(index, items)
    }

    fun showStandaloneStory(
        index: Int,
        postLights: List<PostLight?>,
        linkOpenedOrigin: LinkOrigin,
        openMethod: ContextItem.OpenMethod,
        navigationHeader: NavigationHeaderDO?
    ) {
        // The factory receives the size of the Main state's stack, or 0 when the state is not Main
        // or the stack is null.
        val stackSize =
            (tordenoContextProvider.state as? ApplicationState.Main)?.stack?.size ?: 0
        val fragment = multipleCardFragmentFactory.create(
            linkOpenedOrigin,
            openMethod,
            postLights,
            index,
            stackSize,
            navigationHeader
        )
        // The frame is made visible before the commit, and the commit runs synchronously, so
        // findTopCard sees the new fragment as soon as this returns.
        homeActivity.findViewById<View>(R.id.home_standalone_story_container).visibility = View.VISIBLE
        fragmentManager.beginTransaction()
            .add(R.id.home_standalone_story_container, fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Only the card container in home_card_container is updated, with null stories dropped; if no
     * fragment is there, nothing happens.
     */
    fun updateStories(stories: List<PostLight?>) {
        (fragmentManager.findFragmentById(R.id.home_card_container) as CardContainerFragment?)?.showStories(stories.filterNotNull())
    }

    fun attachSmallVideo(smallVideoViewContainer: VideoViewContainerFrameLayout) {
        videoFullscreenController.enterFullscreen(smallVideoViewContainer)
    }

    private fun closeVideoIfVisible() {
        // Exits only when fullscreen is active, so dismissAllCards can call this whatever the
        // video state.
        if (videoFullscreenController.isFullscreen) {
            videoFullscreenController.exitFullscreen()
        }
    }

    private fun removePhotoFullscreen(fragmentManager: FragmentManager) {
        // Only the most recently added PhotoFullscreenFragment is removed; any earlier ones stay.
        val topCard = fragmentManager.fragments.lastOrNull { it is PhotoFullscreenFragment }
        topCard?.let {
            fragmentManager
                .beginTransaction()
                .remove(topCard)
                .commitNowAllowingStateLoss()
        }
    }

    fun closePhotoFullscreen(tag: String) {
        // Prevent to close a PhotoFullscreenFragment of another card.
        if (tag != tordenoContextProvider.cardItem?.itemId) {
            return
        }

        // The fragment is removed before its director is closed and the close event is emitted, so
        // listeners run after the fragment has left the manager.
        val fragment = fragmentManager.findFragmentById(R.id.home_photofullscreen_container)

        val photoFragment = (fragment as PhotoFullscreenFragment)
        fragmentManager
            .beginTransaction()
            .remove(photoFragment)
            .commitNowAllowingStateLoss()

        photoFragment.fullscreenDirector.close()
        navigationDirector.emitPhotoFullscreenClose()
    }

    private fun removeFragmentSafely(fragment: Fragment) {
        // A fragment with no activity is skipped silently, and an IllegalStateException from the
        // commit is logged instead of thrown.
        try {
            fragment.activity?.supportFragmentManager?.beginTransaction()?.run {
                remove(fragment)
                commitNowAllowingStateLoss()
            }
        } catch (ex: IllegalStateException) {
            Logger.error(ex, "Exception while trying to remove a ${describe(fragment)}")
        }
    }

    fun showPhotoFullscreen(
        tag: String,
        clickedPhoto: PhotoLight?,
        photoLights: ArrayList<PhotoLight>,
        selectedPhotoUrl: String,
        clickedView: View
    ) {
        // If creation throws IllegalArgumentException, a warning is logged and the frame is left
        // as it was.
        val fragment = try {
            PhotoFullscreenFragment.create(
                tag,
                clickedPhoto,
                photoLights,
                selectedPhotoUrl,
                clickedView
            )
        } catch (e: IllegalArgumentException) {
            Logger.warn("Error while trying to create a PhotoFullscreenFragment")
            return
        }

        homeActivity.findViewById<View>(R.id.home_photofullscreen_container).visibility = View.VISIBLE
        fragmentManager.beginTransaction().run {
            add(R.id.home_photofullscreen_container, fragment)
            // Unlike the other commits in this class, commitNow throws if the activity state has
            // already been saved.
            commitNow()
        }
    }

    private fun showCardContainer(index: Int, posts: List<PostLight>) {
        val cardContainerFragment = fragmentManager.beginTransaction()
        val fragment = cardContainerFragmentFactory.create(index, posts)
        // Alpha is reset to 1 because hideCardContainer left it at 0 after the previous dismissal.
        homeActivity.findViewById<FrameLayout>(R.id.home_card_container).alpha = 1F
        cardContainerFragment.add(R.id.home_card_container, fragment)
        cardContainerFragment.commitNowAllowingStateLoss()
    }

    /**
     * Photo fullscreen and video are closed first, then cards are removed without animation until
     * findTopCard finds none. For example, two stories and one container take three true
     * iterations and stop on the fourth.
     */
    fun dismissAllCards() {
        removePhotoFullscreen(fragmentManager)
        closeVideoIfVisible()
        while (dismissTopCard(NONE, UNHANDLED)) {
            // intentionally empty
        }
    }

    /**
     * Returns true when a card was found. With NONE the card is removed at once and a close
     * request is emitted. With any other direction the card is animated out and removed when the
     * animation finishes, and no close request is emitted here.
     */
    fun dismissTopCard(cardCloseDirection: SwipeDirection, analyticsEventCause: AnalyticsEvent): Boolean {
        val fragmentToClose = findTopCard()

        if (fragmentToClose != null) {
            if (cardCloseDirection == NONE) {
                removeFragmentSafely(fragmentToClose)

                navigationDirector.emitCardCloseRequest(
                    cardCloseDirection = NONE,
                    cause = analyticsEventCause
                )
            } else {
                // This has no else branch, but findTopCard only returns these two types.
                when (fragmentToClose) {
                    is MultipleCardFragment -> dismissMultipleCard(fragmentToClose, cardCloseDirection, analyticsEventCause)
                    is CardContainerFragment -> dismissCardContainer(fragmentToClose, cardCloseDirection, analyticsEventCause)
                }
            }

            return true
        }

        return false
    }

    private fun findTopCard(): Fragment? {
        val fragments = fragmentManager.fragments
        // A story takes priority over any card container whatever order they were added in; within
        // a type, the last one added wins.
        return fragments.lastOrNull { it is MultipleCardFragment }
            ?: fragments.lastOrNull { it is CardContainerFragment }
    }

    private fun dismissCardContainer(
        fragment: CardContainerFragment,
        direction: SwipeDirection,
        cause: AnalyticsEvent
    ) {
        // The navigation target is updated with the cause before the animation starts, so the
        // cause is recorded even if the animation is cancelled.
        fragment.updateNavigationTarget(cause)
        val view: View = fragment.requireView()
        val overlay = view.findViewById<View>(R.id.feed_overlay)
        val recyclerView = view.findViewById<View>(R.id.horizontal_recycler_view)
        animateCardDismiss(overlay, recyclerView, direction, fragment)
    }

    private fun dismissMultipleCard(
        fragment: MultipleCardFragment,
        direction: SwipeDirection,
        cause: AnalyticsEvent
    ) {
        fragment.updateNavigationTarget(cause)

        // Removal waits for animateOut's completion callback.
        fragment.animateOut(direction) {
            removeFragmentSafely(fragment)
        }

        // After a fixed 400 ms on the main thread, the photo fullscreen frame is hidden whether or
        // not it holds a fragment.
        launchOnMain {
            delay(400L)
            val view = homeActivity.findViewById<View>(R.id.home_photofullscreen_container)
            view.visibility = View.GONE
        }
    }

    private fun animateCardDismiss(
        overlay: View,
        recyclerView: View,
        direction: SwipeDirection,
        fragmentToClose: Fragment
    ) {
        // The overlay fades out alongside the card list's slide.
        overlay.animate().alpha(0f)

        // animate the card list
        CardAnimationLog.logDismiss()
        val animator = recyclerView.animate()
        // The card list slides one full measured size along the chosen axis. DOWN moves it down,
        // LEFT moves it right, RIGHT moves it left, and UP or NONE fall to the else branch and
        // move it up. For example, LEFT with a width of 1080 gives translationX 1080, and an
        // unmeasured view with size 0 does not move.
        when (direction) {
            DOWN -> animator.translationY(recyclerView.measuredHeight.toFloat())
            LEFT -> animator.translationX(recyclerView.measuredWidth.toFloat())
            RIGHT -> animator.translationX(-recyclerView.measuredWidth.toFloat())
            else -> animator.translationY(-recyclerView.measuredHeight.toFloat())
        }

        // End and cancel both remove the fragment and hide the frame, so an interrupted animation
        // still leaves no card on screen.
        animator.setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeFragmentSafely(fragmentToClose)
                    hideCardContainer()
                }

                override fun onAnimationCancel(animation: Animator) {
                    removeFragmentSafely(fragmentToClose)
                    hideCardContainer()
                }
            }
        )
    }

    fun hasMultipleStacks(): Boolean {
        // Counts fragments of both card types; one container plus one story gives 2, which is
        // true.
        return fragmentManager.fragments.count { it is MultipleCardFragment || it is CardContainerFragment } > 1
    }

    /**
     * @return Whether or not Back press was consumed
     */
    fun onBackPressed(): Boolean {
        // Photo fullscreen takes the Back press first; otherwise the top card is dismissed
        // downward, and the result is false when no card is open.
        return if (cardPhotoController.closeFullscreen()) {
            true
        } else {
            dismissTopCard(DOWN, BACK_BUTTON_PRESSED)
        }
    }

    /**
     * Works as the reverse of hideCardContainer: it only reveals frames that still hold a card
     * fragment and never hides anything.
     */
    fun updateVisibility() {
        // Shows again any card fragment container that was hidden.
        if (fragmentManager.fragments.any { it is MultipleCardFragment }) {
            homeActivity.findViewById<View>(R.id.home_standalone_story_container).visibility = View.VISIBLE
        }

        if (fragmentManager.fragments.any { it is CardContainerFragment }) {
            homeActivity.findViewById<FrameLayout>(R.id.home_card_container).alpha = 1F
        }
    }
}
