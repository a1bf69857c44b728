/*
 * Extends ModuleAdapter with extra view types for card detail modules and keeps video, audio and
 * photo holders in step with fullscreen and card events. getItemViewType maps each known module
 * class to a private view type, onCreateViewHolder builds the matching holder with a view model
 * from viewModelFactory, and anything unmatched falls through to the base adapter. Two AppEventBus
 * subscriptions, opened in init and held in one CompositeDisposable, send events to helpers that
 * pause, play, refresh or stop the holders that are visible or found. After disposal, whether by
 * disposeSubscriptions or by detachment, the adapter no longer reacts to events, and re-attaching
 * does not subscribe again.
 */
package card.scroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdProvider
import app.analytics2.CardItemState
import app.analytics2.AnalyticsEvent
import app.analytics2.SwipeDirection
import app.audio.AudioPageView
import app.audio.PostViewHolder
import app.audio.PostViewModel
import app.audio.model.AudioViewHolder
import app.audio.model.PodcastAudioViewModel
import app.audio.model.PodcastModuleModel
import app.bookmark5.BookmarkActionRelay
import app.bookmark5.HeaderPresenter
import app.bookmark5.HeaderViewModel
import app.bookmark5.TimeModuleViewModel
import app.bookmark5.UserActionViewModel
import app.bookmark5.VideoModuleViewModel
import app.cardheader.CardHeaderHolder
import app.cardplaceholder.CardPlaceholderViewHolder
import app.cardplaceholder.PlaceholderViewHolder
import app.feed.card.FeedItemViewHolder
import app.fullscreen.FullscreenScreenController
import app.module.assembly.MediaEngineSelector
import app.module.assembly.ModuleAdapter
import app.podcast.PodcastViewHolder
import app.signature.SignatureModuleModel
import app.signature.SignatureVideoModuleModel
import app.signature2.SignaturePhotoController
import app.signature2.VideoModulePresenter
import app.thematicheader.ThematicHeaderViewHolder
import app.ui.binding.AspectBinding
import app.ui.binding.ButtonPairBinding
import app.ui.binding.CardDetailBinding
import app.ui.binding.HeaderFooterBinding
import app.ui.binding.ItemBinding
import app.ui.binding.ProfileBinding
import app.ui.binding.TwoViewBinding
import app.video.module.VideoModuleModel
import card.CardViewHolder
import app.post.HeaderModuleModel
import app.post.PostFooterModule
import app.post.PostHeaderModel
import app.post.PostModuleModel
import app.post.PostSpacerModule
import app.post.PublicationDatesModel
import com.google.gson.Gson
import feed.gamepost.ui.GamePostMiniViewHolder
import footer.FooterViewHolder
import gallery.GalleryViewHolderFactory
import app.header.HeaderData
import inline.actions.InlineActionHandler
import app.module.ModuleViewHolder
import app.events.ViewModelFactory
import notification.NotificationViewHolder
import notification2.NotificationModuleModel
import notification2.SubscriptionTopicViewModel
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.ObjectEvent
import jalvero.tordeno.base.PhotoFullscreenClose
import jalvero.tordeno.base.PhotoFullscreenOpened
import jalvero.tordeno.base.VideoFullscreenClose
import jalvero.tordeno.base.VideoFullscreenOpen
import app.carddetail.photo.CardPhotoController
import app.carddetail.photo.PhotoOverViewHolderFactory
import app.carddetail.photo.PhotoUnderViewHolderFactory
import app.carddetail.photo.BindableHolder
import io.reactivex.rxjava3.kotlin.addTo
import tordeno.di.LayoutIds
import tordeno.di.VideoContainerListener
import signaturecard.SignatureViewHolder
import videocard.VideoCardItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Parameters without val go straight to ModuleAdapter and are not stored here, so holder creation
 * uses the viewModelFactory and cardPhotoController members that the base class exposes; only the
 * three private vals are kept by this class.
 */
class CardModuleAdapter constructor(
    actionListener: InlineActionHandler,
    viewModelFactory: ViewModelFactory,
    photoOverViewHolderFactory: PhotoOverViewHolderFactory,
    photoUnderViewHolderFactory: PhotoUnderViewHolderFactory,
    galleryViewHolderFactory: GalleryViewHolderFactory,
    cardPhotoController: CardPhotoController,
    mediaEngineSelector: MediaEngineSelector,
    jsonConverter: Gson,
    adProvider: AdProvider,
    private val cardListener: VideoContainerListener,
    private val screenDisplayController: FullscreenScreenController,
    private val navigationDirector: AppEventBus
) : ModuleAdapter(
    actionListener,
    viewModelFactory,
    photoOverViewHolderFactory,
    photoUnderViewHolderFactory,
    galleryViewHolderFactory,
    cardPhotoController,
    mediaEngineSelector,
    jsonConverter,
    adProvider
) {
    /**
     * Holds both event bus subscriptions; init is the only place that subscribes, so once this is
     * disposed the adapter stays deaf to events for the rest of its life.
     */
    private val subscriptions = CompositeDisposable()

    init {
        // Subscribing in init means events can arrive before any RecyclerView is attached; the
        // visible-holder helpers return early in that case. Only ObjectEvent items from the
        // fullscreen stream reach onObjectEvent.
        navigationDirector.fullscreenObservable.ofType(ObjectEvent::class.java).subscribe(::onObjectEvent).addTo(subscriptions)
        // Only CardEvent items from the card stream reach onCardEvent.
        navigationDirector.cardObservable.ofType(CardEvent::class.java).subscribe(::onCardEvent).addTo(subscriptions)
    }

    /**
     * Lets an owner end both subscriptions without detaching; calling it again, or after
     * detachment, has no further effect because disposing is idempotent.
     */
    fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    /**
     * Disposing on detach means an adapter moved to another RecyclerView no longer receives
     * fullscreen or card events.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        subscriptions.dispose()
    }

    /**
     * Only the module classes listed here get local view types; for example, a PostModuleModel
     * yields 17, and an unlisted module keeps whatever ModuleAdapter returns. The first matching
     * branch wins, which matters only if one model class extends another.
     */
    override fun getItemViewType(pos: Int): Int {
        val module = getModule(pos)

        return when (module) {
            is HeaderData -> VIEW_TYPE_ARTICLE_FAVORITE
            is HeaderModuleModel -> VIEW_TYPE_HEADER_BUTTONS
            is PostFooterModule -> VIEW_TYPE_POST_FOOTER
            is PostSpacerModule -> VIEW_TYPE_POST_SPACER
            is SignatureModuleModel -> VIEW_TYPE_SIGNATURE
            is SignatureVideoModuleModel -> VIEW_TYPE_SIGNATURE_VIDEO
            is VideoModuleModel -> VIEW_TYPE_VIDEO
            is PublicationDatesModel -> VIEW_TYPE_PUBLICATION_DATES
            is PostHeaderModel -> VIEW_TYPE_POST_HEADER
            is PostModuleModel -> VIEW_TYPE_POST
            is PodcastModuleModel -> VIEW_TYPE_PODCAST
            is NotificationModuleModel -> VIEW_TYPE_NOTIFICATION
            else -> super.getItemViewType(pos)
        }
    }

    /**
     * A recycled PlaceholderViewHolder shuts down its card's player so the reused view does not
     * keep playing; a null card is skipped.
     */
    override fun onViewRecycled(holder: ModuleViewHolder) {
        super.onViewRecycled(holder)

        when (holder) {
            is PlaceholderViewHolder -> holder.card?.shutdownPlayer()
        }
    }

    /**
     * After the base reset, emits a card close request with no swipe direction and the UNHANDLED
     * analytics event.
     */
    override fun onReset() {
        super.onReset()
        navigationDirector.emitCardCloseRequest(SwipeDirection.NONE, AnalyticsEvent.UNHANDLED)
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        when (holder) {
            is PostViewHolder -> {
                // A post holder gets every post module in the adapter, not just the one at
                // position. The list is rebuilt on each bind. The cast below throws if the
                // holder's view model is not an AudioPageView.
                val articles = buildCardPosts()
                (holder.viewModel as AudioPageView).setItems(articles)
            }
            is CardHeaderHolder -> if (position > 0) {
                // Labels stay only on a header at position 0; a header bound at any later position
                // hides them.
                holder.hideLabels()
            }
        }
        // Every holder, including the two special cases above, still gets the generic module
        // binding after its extra setup.
        bindModule(holder, position)
    }

    /**
     * Each branch pairs a layout with a view model created per holder. The Compose-based types
     * (article favorite, post, notification, podcast) get a bare ComposeView instead of an
     * inflated binding. Bindings are inflated with attachToParent false because RecyclerView adds
     * the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            VIEW_TYPE_ARTICLE_FAVORITE ->
                ThematicHeaderViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(HeaderPresenter::class.java)
                )

            VIEW_TYPE_HEADER_BUTTONS ->
                CardHeaderHolder(
                    navigationDirector,
                    CardDetailBinding.inflate(inflater, parent, false),
                    viewModelFactory.create(HeaderViewModel::class.java)
                )
            VIEW_TYPE_POST_FOOTER ->
                FooterViewHolder(
                    TwoViewBinding.inflate(inflater, parent, false),
                    navigationDirector,
                    viewModelFactory.create(BookmarkActionRelay::class.java)
                )
            // The spacer has no view model, only its inflated layout.
            VIEW_TYPE_POST_SPACER ->
                CardPlaceholderViewHolder(
                    inflater.inflate(LayoutIds.postSpacer, parent, false)
                )

            VIEW_TYPE_SIGNATURE ->
                SignatureViewHolder(
                    cardPhotoController,
                    ProfileBinding.inflate(inflater, parent, false),
                    viewModelFactory.create(SignaturePhotoController::class.java)
                )
            VIEW_TYPE_SIGNATURE_VIDEO ->
                FeedItemViewHolder(
                    cardListener,
                    HeaderFooterBinding.inflate(inflater, parent, false),
                    screenDisplayController,
                    viewModelFactory.create(VideoModulePresenter::class.java)
                )
            VIEW_TYPE_VIDEO ->
                VideoCardItem(
                    cardListener,
                    AspectBinding.inflate(inflater, parent, false),
                    screenDisplayController,
                    viewModelFactory.create(VideoModuleViewModel::class.java)
                )
            VIEW_TYPE_PUBLICATION_DATES -> GamePostMiniViewHolder(
                ItemBinding.inflate(inflater, parent, false),
                viewModelFactory.create(TimeModuleViewModel::class.java)
            )

            VIEW_TYPE_POST_HEADER ->
                CardViewHolder(
                    ButtonPairBinding.inflate(inflater, parent, false),
                    viewModelFactory.create(UserActionViewModel::class.java)
                )
            VIEW_TYPE_POST ->
                PostViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(PostViewModel::class.java)
                )

            VIEW_TYPE_NOTIFICATION ->
                NotificationViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(SubscriptionTopicViewModel::class.java)
                )

            VIEW_TYPE_PODCAST ->
                PodcastViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(PodcastAudioViewModel::class.java)
                )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Opening a video in fullscreen pauses every visible video except the one whose container is
     * the event source, while opening a photo pauses all of them. Closing either resumes the
     * visible videos.
     */
    private fun onObjectEvent(event: ObjectEvent) {
        when (event) {
            is VideoFullscreenOpen -> pauseVideosExcept(event.source)
            is VideoFullscreenClose -> playVisibleVideos()
            is PhotoFullscreenOpened -> pauseVideosExcept(null)
            is PhotoFullscreenClose -> {
                // On photo close, the signature holder's layout request is posted first, then
                // visible videos resume, then photo holders stop their audio.
                requestItemLayout()
                playVisibleVideos()
                stopPhotoHolders()
            }
        }
    }

    /**
     * A card shown after a swipe stops visible audio, and a closed card refreshes the audio
     * holders.
     */
    private fun onCardEvent(event: CardEvent) {
        when (event) {
            is CardShownAfterSwipe -> stopVisibleAudio()
            is CardClosed -> refreshAudioHolders()
        }
    }

    /**
     * Does nothing while no RecyclerView is attached. It assumes a LinearLayoutManager, and any
     * other layout manager throws on the cast. Only VideoCardItem and AudioViewHolder reach
     * action, and both are cast to ModuleViewHolder.
     */
    private fun forEachVisibleHolder(action: (ModuleViewHolder) -> Unit) {
        val recyclerView = recyclerView ?: return
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        // Positions with no bound holder yield null from findViewHolderForAdapterPosition, and the
        // type filter drops those nulls.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        (firstVisiblePosition..lastVisiblePosition)
            .map(recyclerView::findViewHolderForAdapterPosition)
            .filter { it is VideoCardItem || it is AudioViewHolder }
            .forEach { action(it as ModuleViewHolder) }
    }

    private fun refreshAudioHolders() {
        // Holders returned by the base findViewHolders lookup are narrowed to AudioViewHolder and
        // refreshed; a null result skips the loop.
        findViewHolders(9)?.filterIsInstance<AudioViewHolder>()?.forEach { audioHolder -> audioHolder.refresh() }
    }

    /**
     * Compares by reference with the view from the event, so a null view matches no container and
     * every visible video pauses. Visible audio holders are refreshed rather than paused.
     */
    private fun pauseVideosExcept(view: View?) = forEachVisibleHolder { holder ->
        when (holder) {
            is VideoCardItem -> if (holder.binding.includedBinding.videoContainer != view) holder.binding.includedBinding.videoContainer.videoController.pausePlayer()
            is AudioViewHolder -> holder.refresh()
        }
    }

    /**
     * Resumes only VideoCardItem holders; audio holders that pass the visibility filter are left
     * alone here.
     */
    private fun playVisibleVideos() = forEachVisibleHolder {
        when (it) {
            is VideoCardItem -> it.binding.includedBinding.videoContainer.videoController.playVideo()
        }
    }

    /**
     * Relays out only the holder found for VIEW_TYPE_SIGNATURE and does nothing if none is found.
     * The request is posted to the item view so it runs on a later pass of the main thread rather
     * than inside the event callback.
     */
    private fun requestItemLayout() = findViewHolder(VIEW_TYPE_SIGNATURE)?.let {
        it.itemView?.let { itemView ->
            itemView.post { itemView.requestLayout() }
        }
    }

    /**
     * Holders from findViewHolders(1, 2) are narrowed to BindableHolder, and each one stops its
     * visible audio; a null result does nothing.
     */
    private fun stopPhotoHolders() = findViewHolders(1, 2)?.filterIsInstance<BindableHolder>()?.forEach { photoHolder -> photoHolder.stopVisibleAudio() }
    /**
     * Keeps adapter order. For example, three post modules give three CardItemState entries,
     * and none gives an empty list.
     */
    private fun buildCardPosts() = modules.asSequence()
        .filterIsInstance<PostModuleModel>()
        .map { it.post }
        .map { CardItemState(it.uid, it.selfLink, it.position, it.rank, it.blockName) }
        .toList()

    /**
     * onCreateViewHolder checks these values before calling the base class, so a value that
     * matched a ModuleAdapter view type would send base modules to the holders built here.
     */
    companion object {
        private const val VIEW_TYPE_VIDEO = 3
        private const val VIEW_TYPE_PUBLICATION_DATES = 8
        private const val VIEW_TYPE_HEADER_BUTTONS = 10
        private const val VIEW_TYPE_POST_FOOTER = 15
        private const val VIEW_TYPE_POST_HEADER = 16
        private const val VIEW_TYPE_POST = 17
        private const val VIEW_TYPE_SIGNATURE = 18
        private const val VIEW_TYPE_SIGNATURE_VIDEO = 19
        private const val VIEW_TYPE_PODCAST = 22
        private const val VIEW_TYPE_NOTIFICATION = 23
        private const val VIEW_TYPE_ARTICLE_FAVORITE = 24
        private const val VIEW_TYPE_POST_SPACER = 999
    }
}
