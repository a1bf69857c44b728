/*
 * Shows one stack of posts as a snapping horizontal pager, with a page indicator and an overlay
 * view that fade in and out. Arguments supply the posts, header, stack index, start position and
 * open method, and onViewCreated feeds them to the adapter and presenter. The intro animation runs
 * only on the first start without saved state. animateOut slides the pager away in a swipe
 * direction. Fading of the indicator and the first view goes through a single fadeOutJob:
 * scrolling cancels it and shows the indicators, while going idle reschedules it. onStop cancels
 * it, and onStart reschedules it if it was cancelled.
 */
package jalvero.tordeno.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.horizontal.CardHorizontalPresenter
import app.card.horizontal.NavigationFocusHelper as CardSnapHelper
import app.card.horizontal.NavigationEdgeEffect
import app.card.horizontal.NavigationHeaderFactory
import app.card.horizontal.PostListAdapter
import dagger.android.DispatchingAndroidInjector
import app.ui.binding.PagerBinding
import fragment.BaseFragment
import injection.Injector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.analytics2.AnalyticsEvent
import jalvero.tordeno.base.PostLight
import app.analytics2.SwipeDirection
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.card.horizontal.HorizontalLayoutManager
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import app.postitem.PostItemFactory

class MultipleCardFragment : BaseFragment(), HasAndroidInjector {

    lateinit var cardHorizontalAdapter: PostListAdapter
    lateinit var edgeEffectFactory: NavigationEdgeEffect.NavigationEdgeEffectFactory

    lateinit var cardHorizontalControllerFactory: NavigationHeaderFactory
    lateinit var cardHorizontalController: CardHorizontalPresenter
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var postItemModelAssemblerDelegate: PostItemFactory
    lateinit var navigationDirector: AppEventBus
    lateinit var contextProvider: TordenoContextProvider

    private var binding: PagerBinding? = null
    /**
     * Holds the pending auto-hide coroutine. It is null when none is scheduled or it has finished.
     */
    private var fadeOutJob: Job? = null
    /**
     * It is true only for a fresh creation, so a restored fragment skips the intro.
     */
    private var isFirstStart = true
    private var navigationTarget: AnalyticsEvent? = null

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * If the view is gone, this returns without calling onAnimationFinished. Otherwise the pager
     * moves one full measured width or height: DOWN goes down, LEFT goes to positive X, RIGHT goes
     * to negative X, and any other direction goes up.
     */
    fun animateOut(direction: SwipeDirection, onAnimationFinished: () -> Unit) {
        val someBinding = binding ?: return
        val recycler = someBinding.recyclerView
        val animation = recycler.animate()
        when (direction) {
            SwipeDirection.DOWN -> animation.translationY(recycler.measuredHeight.toFloat())
            SwipeDirection.LEFT -> animation.translationX(recycler.measuredWidth.toFloat())
            SwipeDirection.RIGHT -> animation.translationX(-recycler.measuredWidth.toFloat())
            else -> animation.translationY(-recycler.measuredHeight.toFloat())
        }
        // The indicator fade is scheduled alongside the exit, while the second view fades out over
        // the same 400ms.
        scheduleFadeOut()
        someBinding.secondView.animate().alpha(0f).setDuration(400).setListener(null).start()

        animation.setDuration(400).setListener(object : AnimatorListenerAdapter() {
            private var finished = false

            // Animator.cancel also delivers onAnimationEnd, so this flag makes sure the caller's
            // callback runs only once.
            private fun finishOnce() {
                if (finished) return
                finished = true
                onAnimationFinished.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                finishOnce()
            }

            override fun onAnimationEnd(animation: Animator) {
                finishOnce()
            }
        }).start()
    }

    fun updateNavigationTarget(target: AnalyticsEvent?) {
        navigationTarget = target
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read by onStart to run the intro once.
        isFirstStart = (savedInstanceState == null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerBinding.inflate(inflater, container, false)
        binding!!.recyclerView.hasScaleBehaviour = false
        binding!!.recyclerView.adapter = cardHorizontalAdapter
        binding!!.recyclerView.layoutManager = HorizontalLayoutManager(binding!!.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        contextProvider.cardItem?.let {
            navigationDirector.emitCardClosed(it.itemId, navigationTarget, it.engaged)
        }
        navigationTarget = null
        // The job is cancelled and cleared before the binding is dropped, so no fade runs against
        // a destroyed view.
        fadeOutJob?.cancel()
        fadeOutJob = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isFirstStart) {
            isFirstStart = false
            animateIntro()
        }
        // onStop cancels the job without clearing it. Finding it cancelled here means a fade was
        // interrupted by stopping, so it is restarted. A job already cleared by scrolling or
        // completion is left alone.
        if (fadeOutJob?.isCancelled == true) {
            scheduleFadeOut()
        }
    }

    override fun onStop() {
        super.onStop()
        // The job is left in place on purpose, so onStart can see it was cancelled.
        fadeOutJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardHorizontalAdapter.subscribeToCardEvents()
        cardHorizontalAdapter.setViewType(requireArguments().getInt("ARGUMENT_KEY_STACK_INDEX", 0))
        val header = requireArguments().getParcelable<NavigationHeaderDO>("ARGUMENT_KEY_HEADER")
        val list = requireArguments().getParcelableArray("ARGUMENT_KEY_POST_LIGHTS") ?: emptyArray()
        // With the header present, the posts from the array are submitted along with false.
        cardHorizontalAdapter.submitPosts(list.map { (it as PostLight) }, false, header)

        binding?.recyclerView?.let { recycler ->
            recycler.initCallbacks()
            recycler.setEdgeEffectFactory(edgeEffectFactory)
            recycler.setHasFixedSize(true)
            recycler.itemAnimator = null
            // Only on first creation. After a restore, the saved scroll position is kept.
            if (savedInstanceState == null) {
                (recycler.layoutManager as? LinearLayoutManager)?.scrollToPosition(requireArguments().getInt("ARGUMENT_KEY_INDEX", 0))
            }
            binding?.pagerIndicator?.attachToRecyclerView(recycler)

            // A single post has nothing to page through, so indicator visibility is never tied to
            // scrolling.
            if (cardHorizontalAdapter.itemCount > 1) {
                recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scheduleFadeOut()
                        } else {
                            // Any drag or settle cancels a pending hide and shows the indicators
                            // with no auto-hide. Once the scroll is idle again, the hide is
                            // rescheduled.
                            fadeOutJob?.cancel()
                            fadeOutJob = null
                            showIndicators(false)
                        }
                    }
                })
            }
        }

        CardSnapHelper().attachToRecyclerView(binding?.recyclerView)
        cardHorizontalController = cardHorizontalControllerFactory.createHeaderPresenter(header)
        binding?.recyclerView?.let {
            cardHorizontalController.attach(it, null, requireArguments().getParcelable<ContextItem.OpenMethod>("ARGUMENT_KEY_OPEN_METHOD")
                ?: ContextItem.OpenMethod.Tertiary)
        }
    }

    private fun showIndicators(autoHide: Boolean) {
        val someBinding = binding ?: return
        someBinding.pagerIndicator.animate().alpha(1f).setDuration(400).start()
        val firstAnimate = someBinding.firstView.animate().alpha(1f).setDuration(400)
        if (autoHide) {
            // The end action is hooked to the first view's fade-in, so the 2s hide countdown
            // starts only once it is fully visible.
            firstAnimate.withEndAction {
                scheduleFadeOut()
            }
        }
        firstAnimate.start()
    }

    private fun scheduleFadeOut() {
        val someBinding = binding ?: return
        fadeOutJob?.cancel()
        // launchWhenResumed suspends the coroutine while the fragment is not resumed, so the
        // 2000ms wait only runs down while resumed. The binding captured here is the one current
        // when scheduled.
        fadeOutJob = lifecycleScope.launchWhenResumed {
            delay(2000)
            someBinding.pagerIndicator.animate().alpha(0f).setDuration(400).start()
            someBinding.firstView.animate().alpha(0f).setDuration(400).start()
            // Clearing the job on completion stops onStart from rescheduling a fade that already
            // ran.
            fadeOutJob = null
        }
    }

    /**
     * The second view fades in over 100ms, then the pager slides up over 400ms from one
     * content-area height below. If there is more than one item, the indicators fade in as well.
     * With more than one item, the indicators are fully visible at 400ms, their hide begins 2000ms
     * later, and they are gone by 2800ms while resumed.
     */
    private fun animateIntro() {
        val someBinding = binding ?: return
        someBinding.secondView.alpha = 0f
        someBinding.secondView.animate()
            .alpha(1f)
            .setDuration(100)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    someBinding.recyclerView.animate()
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(400).translationY(0f).start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }).start()

        someBinding.pagerIndicator.alpha = 0f
        someBinding.firstView.alpha = 0f

        val size = this.activity?.findViewById<View>(android.R.id.content)?.measuredHeight?.toFloat() ?: 0f
        // The offset is set right away, so the pager is already off screen when the second view's
        // end listener starts the slide back to 0.
        someBinding.recyclerView.translationY = size
        if (cardHorizontalAdapter.itemCount > 1) {
            showIndicators(true)
        }
    }

    companion object
}
