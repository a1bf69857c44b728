/*
 * Binds a signature video module to a feed card, sharing one view holder between three Compose
 * text slots and a video footer. bind() first checks the model type, then writes it into a Compose
 * state that the title, subtitle and action slots (set up once in init) all read, so they redraw
 * on each bind. It then styles the layouts, sizes the video area, binds the presenter, attaches
 * one debounced click listener and sets up the player when the presenter has player properties. A
 * click either hands the container to the card listener or shuts the player down, and unbind()
 * only pauses the player.
 */
package app.feed.card

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import android.widget.ImageView
import app.videoads.TimeBarProgressDelegateFactory
import app.videoads.VideoViewController
import app.fullscreen.FullscreenScreenController
import app.player.model.VideoViewProperties
import app.signature2.VideoModulePresenter
import app.ui.binding.HeaderFooterBinding
import app.module.ModuleModel
import app.signature.SignatureVideoModuleModel
import app.imageloading.loadRounded
import videoview.VideoLayout
import app.cardplaceholder.PlaceholderViewHolder
import ui.border.ContainerStyler
import app.signatureobject.SignatureVideoObjectModel
import clicks.DebouncedClickListener
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import tordeno.di.VideoContainerListener
import app.factory2.applyFillWidth
import app.factory2.TextModule as textModule
import app.factory2.setMinHeight as withMinHeight
import app.analytics2.DrawableIds
import app.style.StyleModel
import app.videoui.ResourceIds

/**
 * Feed card view holder for a signature video module.
 */
class FeedItemViewHolder(
    private val cardListener: VideoContainerListener,
    private val binding: HeaderFooterBinding,
    private val screenDisplayController: FullscreenScreenController,
    private val videoVM: VideoModulePresenter
) : PlaceholderViewHolder(binding.root) {

    /**
     * Applies the parent, module and video StyleModels to three separate layouts on every bind.
     */
    private val cardTransition = ContainerStyler()
    /**
     * Kept per holder and used only by bindVideoSize to apply the aspect ratio to the header root
     * and button layout.
     */
    private val blurHelper = VideoLayout()

    /**
     * Shared by all three setContent blocks; it stays null until the first bind, so nothing
     * model-driven is drawn before then, and each bind() write recomposes every slot.
     */
    private val itemState = mutableStateOf<SignatureVideoModuleModel?>(null)

    /**
     * Content is set once per holder and reused across binds; only itemState changes between
     * items.
     */
    init {
        binding.headerBinding.titleCompose.apply {
            val padding = PaddingValues(0.dp)
            // Because spacerHeight is 0, a null title matches no branch of the when below and the
            // slot draws nothing.
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val model = itemState.value
                // The title is capped at 3 lines, the subtitle at 1 and the teaser is unlimited.
                val title = model?.textModuleModel?.titleModel
                when {
                    title != null -> {
                        Box(
                            modifier = Modifier.padding(padding).applyFillWidth(false)
                                .withMinHeight(title.style.minHeight?.dp)
                        ) {
                            // The same min height is applied to both the Box and the text inside
                            // it.
                            textModule(
                                textObject = title,
                                modifier = Modifier.applyFillWidth(false)
                                    .withMinHeight(title.style.minHeight?.dp),
                                null,
                                maxLines = 3,
                            )
                        }
                    }
                    spacerHeight > 0 -> {
                        Spacer(Modifier.height(spacerHeight.dp))
                    }
                }
            }
        }

        binding.headerBinding.subtitleCompose.apply {
            val padding = PaddingValues(0.dp)
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                // Read inside setContent so a new model on rebind re-evaluates the isEditable gate
                // below.
                val model = itemState.value
                // The suptitle is only shown when the signature text settings allow it
                val suptitle = model?.textModuleModel?.suptitleModel?.takeIf { videoVM.signatureTextVM.isEditable() }

                when {
                    suptitle != null -> {
                        Box(
                            modifier = Modifier.padding(padding).applyFillWidth(false)
                                .withMinHeight(suptitle.style.minHeight?.dp)
                        ) {
                            // With maxLines 1, a long subtitle is kept to a single line.
                            textModule(
                                textObject = suptitle,
                                modifier = Modifier.applyFillWidth(false)
                                    .withMinHeight(suptitle.style.minHeight?.dp),
                                null,
                                maxLines = 1,
                            )
                        }
                    }
                    spacerHeight > 0 -> {
                        Spacer(Modifier.height(spacerHeight.dp))
                    }
                }
            }
        }

        binding.headerBinding.actionCompose.apply {
            val padding = PaddingValues(0.dp)
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val model = itemState.value
                // The teaser fills the action slot and is passed Int.MAX_VALUE lines, so it is
                // never cut by line count.
                val label = model?.textModuleModel?.teaser

                when {
                    label != null -> {
                        Box(
                            modifier = Modifier.padding(padding).applyFillWidth(false)
                                .withMinHeight(label.style.minHeight?.dp)
                        ) {
                            textModule(
                                textObject = label,
                                modifier = Modifier.applyFillWidth(false)
                                    .withMinHeight(label.style.minHeight?.dp),
                                null,
                                maxLines = Int.MAX_VALUE,
                            )
                        }
                    }
                    spacerHeight > 0 -> {
                        Spacer(Modifier.height(spacerHeight.dp))
                    }
                }
            }
        }
    }

    /**
     * Bind Video Size and Container Visibility
     */
    private fun bindVideoSize(videoObjectModel: SignatureVideoObjectModel) {
        // toFloat keeps the division in floating point, e.g. 1920 by 1080 gives about 1.78 instead
        // of 1; a height of 0 gives Infinity (NaN if width is also 0) rather than throwing.
        val aspectRatio = videoObjectModel.videoWidth.toFloat() / videoObjectModel.videoHeight
        val autoplayEnabled = videoVM.preferenceService.videoAutoPlayEnabledValue
        // Both must hold: if the user preference is off, autoplay is false whatever the model
        // allows.
        val autoplay = videoObjectModel.soundOnAutoPlayAllowed && autoplayEnabled
        with(binding) {
            // The raw video width is passed with the ratio, so the layout gets both the proportion
            // and the source size.
            VideoLayout.VideoMetaInfo(aspectRatio, autoplay, videoObjectModel.videoWidth).let { videoMetaInfo ->
                blurHelper.applyVideoRatio(headerBinding.root, buttonLayout, videoMetaInfo)
            }
        }
    }

    /**
     * A click while the player is loading or playing hands the container to the card listener and
     * returns early; in any other state the player is shut down.
     */
    private fun togglePlayback() {
        val videoContainer = binding.footerBinding.videoContainer
        if (videoContainer.videoController.playerStateMachine.state.isLoadingOrPlaying) {
            cardListener.onVideoContainerReady(videoContainer)
            return
        }
        stopVideo(videoContainer)
    }

    /**
     * A new debounced listener is built on each bind, wrapping a callback that only calls
     * togglePlayback.
     */
    private fun createClickListener() = object : DebouncedClickListener.Callback {
        override fun onClick(view: View) {
            togglePlayback()
        }
    }.let {
        DebouncedClickListener(it)
    }

    /**
     * The player is shut down before the fullscreen controller runs its resume check, so that
     * check sees the stopped state.
     */
    private fun stopVideo(videoContainer: VideoViewContainerFrameLayout) {
        videoContainer.videoController.shutdownPlayer()
        screenDisplayController.onResumeCheck()
    }

    // FEED CARD VIEW HOLDERS //
    override val card: VideoViewController
        get() {
            // Read through the footer each time, so it always reflects the container currently in
            // the binding.
            return binding.footerBinding.videoContainer.videoController
        }

    /**
     * Binds the module model to the card
     */
    override fun bind(item: ModuleModel) {
        // Throws IllegalArgumentException for any other ModuleModel before any state is written,
        // leaving the card unchanged.
        require(item is SignatureVideoModuleModel)
        itemState.value = item
        // The video object model also supplies the thumbnail URL used for the rounded header
        // image.
        val thumbnail = item.videoObjectModel
        // Bind blurred background
        item.let { model ->
            binding.headerBinding.imageView.loadRounded(
                    imageUrl = thumbnail.thumbnailUrl,
                    color = model.textModuleModel.sectionColor)
        }
        // Card Attributes
        cardTransition.applyStyle(binding.contentLayout, item.parentStyle)
        // Video module Attributes
        cardTransition.applyStyle(binding.titleLayout, item.style)
        // Video Attributes
        cardTransition.applyStyle(binding.buttonLayout, item.videoObjectModel.style ?: StyleModel.default)
        // Bind Video Size and Container Visibility
        bindVideoSize(item.videoObjectModel)

        // Bind the ViewModel with the ModuleUIModel
        binding.apply {
            // The player state is read once, right after this call, as a snapshot with no
            // collection, so later emissions do not re-run the setup below.
            videoVM.bind(item)

            val player: VideoViewProperties? = videoVM.playerStateFlow.value

            // bind Image properties
            footerBinding.videoContainer.findViewById<ImageView>(ResourceIds.videoThumbnail)?.scaleType = videoVM.scaleType

            // One instance is shared by the footer root and the video controller, so clicks on
            // either go through the same debounce.
            val clickListener = this@FeedItemViewHolder.createClickListener()
            footerBinding.root.setOnClickListener(clickListener)
            footerBinding.videoContainer.videoController.setClickListener(clickListener)
            // When there are no player properties, video setup is skipped but the click listeners
            // above stay attached.
            player?.let {
                footerBinding.videoContainer.setupVideo(
                    videoViewProperties = it,
                    exoPlayerProvider = (videoVM.exoPlayerProvider),
                    audioService = (videoVM.audioService),
                    videoProgressDelegateFactory = TimeBarProgressDelegateFactory(),
                    mediaSeekCache = (videoVM.mediaSeekCache),
                    videoThumbnailCache = (videoVM.videoThumbnailCache),
                    videoPlayedEventHandler = (videoVM.videoPlayedEventHandler),
                    customTargetingHelper = videoVM.customTargetingHelper,
                )
            }
        }
        // The spacer is recolored on every bind, so a recycled holder gets the default card
        // background.
        val cardBgColor = itemView.context.getColor(DrawableIds.defaultCardBackground)
        binding.spacer.setBackgroundColor(cardBgColor)
        // Called last, after styling, sizing and player setup, so the resume request acts on the
        // fully bound card.
        card.onResumeRequested()
    }

    override fun unbind() {
        // Unbinding only pauses the player; a full shutdown happens only through stopVideo on a
        // click.
        card.pausePlayer()
    }
}
