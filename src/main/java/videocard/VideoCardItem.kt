package videocard

import app.bookmark5.VideoModuleViewModel
import app.cardplaceholder.PlaceholderViewHolder
import app.fullscreen.FullscreenScreenController
import app.module.ModuleModel
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.ui.binding.AspectBinding
import app.video.module.VideoModuleModel
import app.videoads.TimeBarProgressDelegateFactory
import app.videoads.VideoViewController
import clicks.DebouncedClickListener
import settings.FeatureFlags
import tordeno.di.VideoContainerListener
import ui.border.ContainerStyler

/**
 * The video row of a card: the module's video in its container, played in place; where the
 * module allows full screen, a tap hands the container to the card listener.
 */
class VideoCardItem(
    private val cardListener: VideoContainerListener,
    val binding: AspectBinding,
    private val screenDisplayController: FullscreenScreenController,
    private val videoVM: VideoModuleViewModel
) : PlaceholderViewHolder(binding.root) {

    private val containerStyler = ContainerStyler()

    override val card: VideoViewController
        get() = binding.includedBinding.videoContainer.videoController

    override fun bind(item: ModuleModel) {
        require(item is VideoModuleModel)
        val isDark = FeatureFlags.isDark()
        containerStyler.applyStyle(binding.contentLayout, item.resolveDarkBorder(isDark))
        containerStyler.applyStyle(binding.innerLayout, item.resolveDarkSeparator(isDark))

        videoVM.bindVideoModule(item)
        val properties = videoVM.videoStateFlow.value ?: return
        val videoContainer = binding.includedBinding.videoContainer
        // With no listener set here, setupVideo installs the container's own play and pause one.
        // As the signature video's row does, the row's view and the controller share the listener: a tap on the video
        // (its overlay is the play button) opens it full screen.
        val fullscreenListener =
            if (item.allowFullscreen) DebouncedClickListener { cardListener.onVideoContainerReady(videoContainer) } else null
        binding.includedBinding.root.setOnClickListener(fullscreenListener)
        videoContainer.videoController.setClickListener(fullscreenListener)
        videoContainer.setupVideo(
            properties,
            videoVM.exoPlayerProvider,
            videoVM.audioService,
            TimeBarProgressDelegateFactory(),
            videoVM.mediaSeekCache,
            videoVM.videoThumbnailCache,
            videoVM.videoPlayedEventHandler,
            videoVM.customTargetingHelper
        )
    }
}
