/*
 * Shows a horizontally scrolling, snapping list of posts that slides up into place when its view
 * is created. Dependencies are injected in onAttach. onCreateView starts the entrance animation,
 * and onViewCreated wires the list, presenter and adapter and loads the posts from the arguments.
 * markRequestStarted on the post coordinator is paired with exactly one decrementPending per view,
 * through releasePending, either when the slide ends or when the view is destroyed. The
 * presenter's state from detach in onDestroyView is kept and passed back to attach when the view
 * is recreated.
 */
package jalvero.tordeno.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import rx.bridge.SubscribeBridge
import app.card.horizontal.NavigationStateHolder
import app.card.horizontal.CardHorizontalPresenter
import app.card.horizontal.CardItemState as CardItemModel
import app.card.horizontal.NavigationFocusHelper as CardSnapHelper
import app.card.horizontal.NavigationEdgeEffect
import app.card.horizontal.NavigationHeaderFactory
import app.card.horizontal.PostListAdapter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.ui.binding.HorizontalCardBinding
import fragment.BaseFragment
import injection.Injector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.analytics2.AnalyticsEvent
import app.analytics2.ScreenSection
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.card.horizontal.HorizontalLayoutManager
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import app.postitem.PostItemFactory
import app.postsync.PostSyncCoordinator
import tordeno.di.CardDimens
import logging.CardAnimationLog

class CardContainerFragment : BaseFragment(), HasAndroidInjector {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var cardHorizontalAdapter: PostListAdapter
    lateinit var cardHorizontalControllerFactory: NavigationHeaderFactory
    lateinit var cardHorizontalController: CardHorizontalPresenter
    lateinit var postRepository: PostSyncCoordinator
    lateinit var navigationDirector: AppEventBus
    lateinit var contextProvider: TordenoContextProvider
    lateinit var postItemModelAssemblerDelegate: PostItemFactory
    lateinit var viewModelFactory: SubscribeBridge
    lateinit var edgeEffectFactory: NavigationEdgeEffect.NavigationEdgeEffectFactory

    private var binding: HorizontalCardBinding? = null
    private var navigationTarget: AnalyticsEvent? = null
    private var cardState: NavigationStateHolder.State? = null
    private var pendingReleased = false

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Hands an already built list straight to the adapter, separately from the posts loaded from
     * the arguments in onViewCreated.
     */
    fun showStories(stories: List<PostLight>) {
        cardHorizontalAdapter.submitPosts(stories)
    }

    /**
     * The target is stored only so it can be reported with the close event in onDestroyView.
     */
    fun updateNavigationTarget(target: AnalyticsEvent?) {
        navigationTarget = target
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HorizontalCardBinding.inflate(inflater, container, false)
        // initCallbacks runs before animateIn, so the list is set up before it starts sliding.
        binding!!.recyclerView.initCallbacks()
        animateIn(binding!!)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only when the fragment itself goes away. Between view
        // recreations it is only detached.
        cardHorizontalController.release()
    }

    override fun onDestroyView() {
        // The binding is cleared first, so later view work in this fragment, such as
        // scrollToIndex, finds no view and does nothing.
        binding = null
        contextProvider.cardItem?.let {
            navigationDirector.emitCardClosed(it.itemId, navigationTarget, it.engaged)
        }
        super.onDestroyView()
        // This covers a view torn down before the slide-in ended. It also covers a cancelled
        // slide, whose cancel handler does not release. The guard flag keeps the decrement to one
        // either way.
        releasePending()
        // The detached state is stored and handed to attach in the next onViewCreated, so a
        // recreated view resumes where the presenter left off.
        cardState = cardHorizontalController.detach()
        cardHorizontalAdapter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        CardSnapHelper().attachToRecyclerView(binding.recyclerView)

        val horizontalLayoutManager = HorizontalLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.apply {
            adapter = cardHorizontalAdapter
            layoutManager = horizontalLayoutManager
            setEdgeEffectFactory(this@CardContainerFragment.edgeEffectFactory)
            setHasFixedSize(true)
        }
        binding.recyclerView.disableItemAnimator()
        // The header presenter is created with no header in this screen.
        cardHorizontalController = cardHorizontalControllerFactory.createHeaderPresenter(null)
        cardHorizontalController.attach(
            binding.recyclerView,
            cardState,
            ContextItem.OpenMethod.FeedPost(contextProvider.layoutSize ?: ScreenSection.UNKNOWN)
        )

        arguments?.let { bundle ->
            val selectedIndex = bundle.getInt("BUNDLE_POSITION", 0)
            val posts = bundle.getParcelableArrayList<PostLight>("BUNDLE_ITEMS")
            loadPosts(posts!!)

            // Only on first creation. After a restore, the list's own saved scroll position is
            // left alone.
            if (savedInstanceState == null) {
                scrollToIndex(selectedIndex)
            }
        }
        cardHorizontalAdapter.subscribeToCardEvents()
    }

    /**
     * Position 0 scrolls plainly. Any other index is placed the peek offset away from the start
     * edge, so part of the previous card stays visible. For example, index 3 with a 24px offset
     * puts card 3's leading edge at 24px.
     */
    private fun scrollToIndex(position: Int) {
        (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.let { llm ->
            if (position == 0) {
                llm.scrollToPosition(position)
            } else {
                val peeking = requireContext().resources.getDimension(CardDimens.PEEK_OFFSET).toInt()
                llm.scrollToPositionWithOffset(position, peeking)
            }
        }
    }

    private fun loadPosts(posts: ArrayList<PostLight>) {
        // runBlocking holds the calling thread until every item is built, so the adapter has its
        // full list before onViewCreated goes on.
        runBlocking(Dispatchers.IO) {
            // Each post is paired with an item the factory creates from its uid and url, keeping
            // the order of the argument list.
            cardHorizontalAdapter.posts = posts.map { CardItemModel(it, postItemModelAssemblerDelegate.createItem(it.uid, it.url)) }.toMutableList()
        }
    }

    private fun animateIn(binding: HorizontalCardBinding) {
        // This opens a pending request and resets the flag, so that this view's releasePending can
        // decrement it once.
        postRepository.markRequestStarted()
        pendingReleased = false
        binding.contentView.alpha = 0f
        binding.contentView.animate().alpha(1f).setDuration(300)
        // The list starts one content-area height below its place, or at 0 if the activity or its
        // content view is missing or not yet measured.
        val size = this.activity?.findViewById<View>(android.R.id.content)?.measuredHeight?.toFloat() ?: 0f
        binding.recyclerView.translationY = size
        binding.recyclerView.let {
            it.animate().setDuration(400).translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        CardAnimationLog.logStart()
                    }

                    // A cancel only logs. It does not release the pending request, which is left
                    // for onDestroyView.
                    override fun onAnimationCancel(animation: Animator) {
                        CardAnimationLog.logEnd()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        releasePending()
                        CardAnimationLog.logEnd()
                    }
                })
        }
    }

    private fun releasePending() {
        // This guards against double calls from both onAnimationEnd and onDestroyView.
        if (pendingReleased) return
        pendingReleased = true
        postRepository.decrementPending()
    }

    private fun HorizontalRecyclerView.disableItemAnimator() {
        // A null animator turns off the RecyclerView's add, remove and change animations.
        itemAnimator = null
    }
}
