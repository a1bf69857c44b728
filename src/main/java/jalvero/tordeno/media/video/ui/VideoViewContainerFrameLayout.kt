/*
 * Hosts the video surface and the ad slot, and hands itself to a `VideoViewController` that does
 * the playback work. `onFinishInflate` creates the controller and finds the texture view, the
 * aspect-ratio container and the ad container. `setupVideo` then wires the controller with the
 * player collaborators and the properties, so it can only run after inflation. In edit mode those
 * lateinit fields stay unset.
 */
package jalvero.tordeno.media.video.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import app.ads.CustomTargetingHelper
import app.player.BitmapCache
import app.player.ExoPlayerFactory
import app.player.UrlPositionCache
import app.player.model.VideoViewProperties
import app.videoads.TimeBarProgressDelegateFactory
import app.videoads.VideoPlayedReporter
import app.videoads.VideoViewController
import videoresources.ResourceIds
import jalvero.tordeno.base.service.AudioFocusHandler
import clicks.DebouncedClickListener

/**
 * The container for the `TextureView` used to play the video and for the ad.
 */
class VideoViewContainerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
) {
    lateinit var videoController: VideoViewController
    lateinit var textureView: TextureView
    lateinit var aspectRatioVideoContainer: AspectRatioFrameLayout
    /**
     * First child of the ad container view, or null when that container has no children.
     */
    var adVideoContainer: FrameLayout? = null

    /**
     * Setup the Video for a `ExoPlayer`
     */
    fun setupVideo(
        videoViewProperties: VideoViewProperties,
        exoPlayerProvider: ExoPlayerFactory,
        audioService: AudioFocusHandler,
        videoProgressDelegateFactory: TimeBarProgressDelegateFactory,
        mediaSeekCache: UrlPositionCache,
        videoThumbnailCache: BitmapCache,
        videoPlayedEventHandler: VideoPlayedReporter,
        customTargetingHelper: CustomTargetingHelper
    ) {
        // The click listener is only installed when none is set, so repeated `setupVideo` calls
        // keep the first listener instead of replacing it.
        if (videoController.onClickListener == null) {
            videoController.setClickListener(DebouncedClickListener(object : DebouncedClickListener.Callback {
                override fun onClick(v: View) {
                    // Clicks are forwarded with this container as the clicked view, not the view
                    // that received the event.
                    videoController.playbackController.onVideoContainerClick(this@VideoViewContainerFrameLayout)
                }
            }))
        }
        videoController.initialize(
            this,
            exoPlayerProvider,
            audioService,
            videoProgressDelegateFactory,
            mediaSeekCache,
            videoThumbnailCache,
            videoPlayedEventHandler,
            customTargetingHelper
        )

        // Properties are applied only after `initialize` has received this container and its
        // collaborators.
        videoController.setVideoViewProperties(videoViewProperties)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview skips controller creation and view lookups.
        if (isInEditMode) {
            return
        }

        videoController = VideoViewController()
        textureView = findViewById(ResourceIds.texture_view)
        aspectRatioVideoContainer = findViewById(ResourceIds.aspect_ratio_video_container)
        adVideoContainer = (findViewById<ViewGroup>(ResourceIds.ad_video_container))
            .getChildAt(0) as FrameLayout?
    }
}
