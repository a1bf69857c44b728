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
import app.videoads.VideoCanvas
import app.videoads.VideoViewController
import app.fullscreen.FullscreenScreenController
import app.player.Player
import app.signature2.VideoModulePresenter
import app.ui.binding.HeaderFooterBinding
import app.module.ModuleModel
import app.signature.SignatureVideoModuleModel
import app.imageloading.ImageLoader
import videoview.VideoLayout
import app.cardplaceholder.PlaceholderViewHolder
import ui.border.ContainerStyler
import app.videoobject.SignatureVideoObjectModel
import app.clicks.DebouncedClickListener
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import tordeno.di.VideoContainerListener
import app.factory2.applyFillWidth
import ui.compose2.textModule
import ui.compose2.withMinHeight

/**
 * Feed card view holder for a signature video module.
 */
class FeedItemViewHolder(
    private val cardListener: VideoContainerListener,
    private val binding: HeaderFooterBinding,
    private val screenDisplayController: FullscreenScreenController,
    private val videoVM: VideoModulePresenter
) : PlaceholderViewHolder(binding.root) {

    private val cardTransition = ContainerStyler()
    private val blurHelper = VideoLayout()

    /**
     * Compose state: the title, suptitle and brand label contents read it, so each assignment in
     * bind recomposes all three.
     */
    private val itemState = mutableStateOf<SignatureVideoModuleModel?>(null)

    init {
        binding.signatureContent.feedItemTitleContainer.apply {
            val padding = PaddingValues(0.dp)
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                // Reading the state inside setContent subscribes this composition, so it redraws
                // when bind assigns a new model.
                val model = itemState.value
                val title = model?.header?.title
                when {
                    title != null -> {
                        Box(
                            modifier = applyFillWidth(Modifier.padding(padding), false)
                                .withMinHeight(title.style.minHeight?.dp)
                        ) {
                            // The title is capped at three lines, the suptitle at one, and the
                            // brand label has no line limit.
                            textModule(
                                textModel = title,
                                modifier = applyFillWidth(Modifier, false)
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

        binding.signatureContent.feedItemSuptitleContainer.apply {
            val padding = PaddingValues(0.dp)
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val model = itemState.value
                // The suptitle is only shown when the signature text settings allow it
                val suptitle = model?.header?.suptitle?.takeIf { videoVM.signatureTextVM.isSuptitleVisible }

                when {
                    suptitle != null -> {
                        Box(
                            modifier = applyFillWidth(Modifier.padding(padding), false)
                                .withMinHeight(suptitle.style.minHeight?.dp)
                        ) {
                            textModule(
                                textModel = suptitle,
                                modifier = applyFillWidth(Modifier, false)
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

        binding.signatureContent.signatureBrandLabel.apply {
            val padding = PaddingValues(0.dp)
            val spacerHeight = 0
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val model = itemState.value
                val label = model?.header?.brandLabel

                when {
                    label != null -> {
                        Box(
                            modifier = applyFillWidth(Modifier.padding(padding), false)
                                .withMinHeight(label.style.minHeight?.dp)
                        ) {
                            textModule(
                                textModel = label,
                                modifier = applyFillWidth(Modifier, false)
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
        // Width is converted to Float first, so a zero height gives Infinity, or NaN when width is
        // also zero, instead of throwing. Example: 1920 x 1080 gives about 1.78.
        val aspectRatio = videoObjectModel.width.toFloat() / videoObjectModel.height
        val autoplayEnabled = videoVM.settings.isAutoplayEnabled
        // Autoplay requires both the model flag and the user setting, so either one being false
        // disables it.
        val autoplay = videoObjectModel.autoplay && autoplayEnabled
        with(binding) {
            VideoLayout.BlurVideoMetaInfo(aspectRatio, autoplay, videoObjectModel.width).let { videoMetaInfo ->
                blurHelper.applyVideoRatio(signatureContent.root, signatureVideoContainer, videoMetaInfo)
            }
        }
    }

    private fun togglePlayback() {
        val videoContainer = binding.videoLayout.videoContainer
        // While loading or playing, the container is handed to the listener and playback
        // continues. Otherwise the player is shut down.
        if (videoContainer.videoController.playback.state.isLoadingOrPlaying()) {
            cardListener.onVideoContainerReady(videoContainer)
            return
        }
        stopVideo(videoContainer)
    }

    private fun createClickListener() = object : DebouncedClickListener.Callback {
        override fun onClick(view: View) {
            togglePlayback()
        }
    }.let {
        DebouncedClickListener(it)
    }

    private fun stopVideo(videoContainer: VideoViewContainerFrameLayout) {
        videoContainer.videoController.shutdownPlayer()
        // Runs after the player shutdown, once this card no longer holds a player.
        screenDisplayController.onResumeCheck()
    }

    // FEED CARD VIEW HOLDERS //
    override val card: VideoViewController
        get() {
            // Resolved on every access, so it always returns the controller of the currently
            // inflated container.
            return binding.videoLayout.videoContainer.videoController
        }

    /**
     * Binds the module model to the card
     */
    override fun bind(item: ModuleModel) {
        // Any other ModuleModel throws IllegalArgumentException. After this check, item is
        // smart-cast for the rest of the method.
        require(item is SignatureVideoModuleModel)
        // Set first so the composed text containers show this item even if a later step throws.
        itemState.value = item
        val thumbnail = item.header
        // Bind blurred background
        item.let { model ->
            ImageLoader.loadRounded(
                    imageView = binding.signatureContent.signatureBlurredBackground,
                    path = thumbnail.imagePath,
                    tag = thumbnail.imageTag)
        }
        // Card Attributes
        cardTransition.applyStyle(binding.cardDetailRoot, item.cardStyle)
        // Video module Attributes
        cardTransition.applyStyle(binding.signatureVideoModuleContainer, item.videoModuleStyle)
        // Video Attributes
        cardTransition.applyStyle(binding.signatureVideoContainer, item.video.containerStyle)
        // Bind Video Size and Container Visibility
        bindVideoSize(item.video)

        // Bind the ViewModel with the ModuleUIModel
        binding.apply {
            // Must run before the player, scale type, resize mode and listeners are read from the
            // presenter below.
            videoVM.bind(item)

            val player: Player? = videoVM.player.value

            // bind Image properties
            videoLayout.thumbnailContainer.thumbnailImage.scaleType = videoVM.thumbnailScaleType

            // A new listener is created on each bind, and the overlay and the controller share
            // that one instance.
            val clickListener = this@FeedItemViewHolder.createClickListener()
            videoLayout.clickOverlay.setOnClickListener(clickListener)
            videoLayout.videoContainer.videoController.setClickListener(clickListener)
            // With no player, setupVideo is skipped and the resize mode is left untouched.
            player?.let {
                videoLayout.videoContainer.setupVideo(
                    exoPlayer = it,
                    gaMetaInfo = (videoVM.gaMetaInfo),
                    impressionUrl = (videoVM.impressionUrl),
                    videoCanvas = VideoCanvas(),
                    videoController = (videoVM.playerController),
                    controllerVisibilityListener = (videoVM.controllerVisibilityListener),
                    trackingVisibilityListener = (videoVM.trackingVisibilityListener),
                    videoSync = videoVM.videoSync,
                )
                videoLayout.playerView.resizeMode = videoVM.resizeMode
            }
        }
        val cardBgColor = videoVM.theme.colors.cardBackgroundColor
        binding.cardBackground.setBackgroundColor(cardBgColor)
        // Runs last, after the styles, size, listeners and player setup are applied.
        card.onResumeRequested()
    }

    override fun unbind() {
        // Unbinding only syncs the player state and does not shut the player down.
        card.postSyncVideoPlayerState()
    }
}
