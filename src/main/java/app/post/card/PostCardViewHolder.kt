/*
 * Shows one post as a vertically scrolling list of modules inside a card, and wires its clicks,
 * scaling, scroll tracking and event-bus reactions. bind stores an optional navigation header and
 * then calls bindItem. bindItem builds the module list, installs an adapter and a layout manager,
 * attaches the scroll helpers and subscribes to the shared AppEventBus. Scroll progress and
 * overlay taps go out as bus events, and incoming CardEvents are matched against postId.
 * updateItem refreshes the modules in place, and unbind releases everything; bind must run before
 * unbind because cardVerticalScrollModuleHelper is lateinit.
 */
package app.post.card

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent
import app.analytics2.DrawableIds
import app.analytics2.SwipeDirection
import app.card.horizontal.CardSubscriptions
import app.card.horizontal.CardItemState as HorizontalCardItemState
import app.imageloading.parseHexColor
import app.module.assembly.ModuleAdapter
import app.post.HeaderModuleModel
import app.postitem.PostItemModel
import app.module.ModuleModel
import app.ui.binding.VerticalCardBinding
import app.ui.view.RecyclerClickListener
import logging.Logger
import card.scroll.AutoplayScrollController
import card.scroll.CardScaleController
import card.scroll.CardVerticalAdapterFactory
import card.scroll.CardVisibilityController
import card.scroll.PeriodicVisibilityUpdater
import card.scroll.ScrollProgressTracker
import cardcontainer.CardContainer
import app.header.HeaderData
import navigationheader.NavigationHeaderModelAssembler
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardScrollToTop
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.OpenMultipleCards
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.card.vertical.CardVerticalLayoutManager
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import clicks.DebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class PostCardViewHolder(
    private val fragment: Fragment,
    val binding: VerticalCardBinding,
    private val preferenceService: PreferenceServiceImpl,
    private val navigationDirector: AppEventBus,
    private val cardScaleController: CardScaleController,
    private val cardVerticalAdapterFactory: CardVerticalAdapterFactory,
    private val cardIndex: Int,
    private val navigationHeaderModelAssembler: NavigationHeaderModelAssembler
) : RecyclerView.ViewHolder(binding.root), CardContainer {

    /**
     * Null until bind; onCardEvent compares event ids against it, so events for other cards are
     * ignored.
     */
    var postId: String? = null
        private set

    /**
     * Taken from selfLink in bindItem; reading it before the first bind throws.
     */
    lateinit var title: String

    /**
     * lateinit and detached without a null check in unbind, so unbind before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardVerticalScrollModuleHelper: ScrollProgressTracker

    private var snapHelper: PeriodicVisibilityUpdater? = null

    private var indicatorHelper: AutoplayScrollController? = null

    private var swipeHelper: CardVisibilityController? = null

    private var itemDecorationHelper: CardSubscriptions? = null

    /**
     * Set in bind only when the item carries a header, and reset to null in unbind; insertHeader
     * reorders modules only while it is non-null.
     */
    private var navigationHeader: HeaderData? = null

    /**
     * Scroll-to-top job from updateItem; cancelled by the next update and by unbind so a stale
     * scroll never runs.
     */
    private var scrollJob: Job? = null

    /**
     * Collects the progress and bus subscriptions made in bindItem; unbind clears rather than
     * disposes it, so the same container works for the next bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call adds fresh subscriptions and helpers; they are released only through unbind.
     */
    private fun bindItem(postItemModel: PostItemModel) {
        val withNavHeaderItems = mutableListOf<ModuleModel>()
        val copiedItems = postItemModel.items.toMutableList()
        insertHeader(withNavHeaderItems, copiedItems)
        withNavHeaderItems.addAll(copiedItems.toList())
        val finalItems = withNavHeaderItems.toList()
        postId = postItemModel.id
        title = postItemModel.selfLink
        // The same debounced listener serves taps on the card view and taps routed through
        // RecyclerClickListener; both request a downward close with the OVERLAY_TAPPED cause.
        val debouncedClickListener = DebouncedClickListener(
            object : DebouncedClickListener.Callback {
                override fun onClick(v: View) {
                    navigationDirector.emitCardCloseRequest(
                        cardCloseDirection = SwipeDirection.DOWN,
                        cause = AnalyticsEvent.OVERLAY_TAPPED
                    )
                }
            }
        )
        binding.cardView.setOnClickListener(debouncedClickListener)

        binding.cardContentRecyclerview.apply {
            val context = context
            val moduleAdapter = cardVerticalAdapterFactory.createAdapter().apply {
                setModules(finalItems)
            }
            applyBackgroundColor(postItemModel)
            adapter = moduleAdapter
            layoutManager = CardVerticalLayoutManager(context)
            addOnItemTouchListener(
                RecyclerClickListener(
                    this,
                    debouncedClickListener
                )
            )
            // Scale changes are forwarded only once the list has laid out at least one row, when
            // findFirstVisibleItemPosition stops returning NO_POSITION.
            onScaleListener = (
                object : CardVerticalRecyclerView.ScaleListener {
                    override fun onScaleChanged(pivotX:
                        Float, pivotY: Float) {
                        if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                            cardScaleController.applyScale(postItemModel.id, pivotX, pivotY)
                        }
                    }
                }
            )
        }

        indicatorHelper = AutoplayScrollController(preferenceService = preferenceService).apply {
            attachTo(binding.cardContentRecyclerview)
        }

        // Each progress value from ScrollProgressTracker becomes a vertical-scroll bus event
        // carrying this post's id and cardIndex.
        val openCardListener = { progress: Int ->
            openCard(postItemModel.id, progress)
        }
        snapHelper = PeriodicVisibilityUpdater().apply {
            attachTo(binding.cardContentRecyclerview)
        }

        swipeHelper = CardVisibilityController(preferenceService = preferenceService).apply {
            setCardRecyclerView(binding.cardContentRecyclerview)
        }

        cardVerticalScrollModuleHelper = ScrollProgressTracker(binding.root).apply {
            progress.subscribe { openCardListener(it) }.addTo(disposables)
            attachTo(binding.cardContentRecyclerview)
        }

        // Only CardEvent instances from the shared bus reach onCardEvent.
        navigationDirector.cardObservable.ofType(CardEvent::class.java)
            .subscribe(this::onCardEvent)
            .addTo(disposables)

        itemDecorationHelper = CardSubscriptions().apply {
            attach(binding.cardContentRecyclerview)
        }
        binding.cardContentRecyclerview.navigationDirector = navigationDirector
        binding.cardContentRecyclerview.cardScaleController = cardScaleController
    }

    private fun openCard(postItemId: String, progress: Int) {
        navigationDirector.emitCardScrolledVertically(
            postItemId,
            progress, cardIndex
        )
    }

    /**
     * With a header N and items [H, A, B], where H is the first HeaderModuleModel, the target
     * becomes [N, H'] and items becomes [A, B], so the caller ends with [N, H', A, B]. H' is a
     * copy of H with its first property set to null. If no HeaderModuleModel is present, first()
     * throws NoSuchElementException, and with no header both lists stay unchanged.
     */
    private fun insertHeader(
        withNavHeaderItems: MutableList<ModuleModel>,
        items: MutableList<ModuleModel>
    ) {
        navigationHeader?.let { header ->
            withNavHeaderItems.add(
                header
            )
            val headerModule = items.filterIsInstance<HeaderModuleModel>().first()
            val headerModuleCopy = headerModule.copy(null)
            items.remove(headerModule)
            withNavHeaderItems.add(
                headerModuleCopy
            )
        }
    }

    /**
     * Shown-after-swipe and scroll-to-top act only when the event id matches postId, while
     * OpenMultipleCards and CardClosed reach every bound card; other CardEvent subtypes fall
     * through the when and do nothing.
     */
    private fun onCardEvent(event: CardEvent) {
        when (event) {
            is CardShownAfterSwipe ->
                if (event.cardEventData.id == postId) cardVerticalScrollModuleHelper.reportIfAttached()
            is OpenMultipleCards -> swipeHelper?.pauseAll()
            is CardClosed -> swipeHelper?.playVisible()
            is CardScrollToTop ->
                if (event.cardId == postId) {
                    // Stops any fling in progress before the smooth scroll to the first module.
                    binding.cardContentRecyclerview.stopScroll()
                    binding.cardContentRecyclerview.smoothScrollToPosition(0)
                }
        }
    }

    /**
     * Falls back to the default card background when the model has no style, no colour string, or
     * parseHexColor returns null.
     */
    private fun applyBackgroundColor(postItemModel: PostItemModel) {
        val backgroundColor =
            (binding.cardContentRecyclerview.context.getColor(DrawableIds.defaultCardBackground)).let { defaultColour ->
                val colour = postItemModel.style?.backgroundColor
                colour?.let { parseHexColor(it) ?: defaultColour } ?: defaultColour
            }
        binding.cardContentRecyclerview.setColor(backgroundColor)
    }

    /**
     * Rebuilds the list the same way as bindItem but hands it to the existing adapter's
     * setModulesAsync, keeping the helpers and subscriptions. After unbind the adapter is null, so
     * the cast fails and nothing happens.
     */
    fun updateItem(postItemModel: PostItemModel) {
        scrollJob?.cancel()
        applyBackgroundColor(postItemModel)
        (binding.cardContentRecyclerview.adapter as? ModuleAdapter)?.apply {
            val withNavHeaderItems = mutableListOf<ModuleModel>()
            val copiedItems = postItemModel.items.toMutableList()
            insertHeader(withNavHeaderItems, copiedItems)
            withNavHeaderItems.addAll(copiedItems)
            this.setModulesAsync(withNavHeaderItems.toList())
            // Each call creates a new Main-dispatcher scope; the Job is kept only so the next
            // update or unbind can cancel it.
            scrollJob = CoroutineScope(Dispatchers.Main).launch {
                binding.cardContentRecyclerview.scrollToPosition(0)
            }
        }
    }

    /**
     * A missing header only logs, so navigationHeader keeps its current value, which is null after
     * unbind.
     */
    fun bind(item: HorizontalCardItemState) {
        item.navigationHeader?.let {
            navigationHeader = navigationHeaderModelAssembler.assemble(it)
        } ?: kotlin.run {
            Logger.log("No Navigation Header to display")
        }
        bindItem(item.postItem)
    }

    /**
     * Removing the adapter also makes later updateItem calls no-ops until the next bind.
     */
    override fun unbind() {
        binding.cardContentRecyclerview.let {
            it.adapter?.disposeSubscriptions()
            it.adapter = null
        }
        navigationHeader = null
        snapHelper?.detachFromRecyclerView()
        indicatorHelper?.detachFromRecyclerView()
        cardVerticalScrollModuleHelper.detachFromRecyclerView()
        itemDecorationHelper?.dispose()
        scrollJob?.cancel()
        disposables.clear()
    }
}
