/*
 * Handles IMA ad events for a video controller held only weakly, so the handler does not keep it
 * alive. Each event is logged, then dropped if the controller is gone or has no ads loader. A tap
 * goes to the controller's click listener, and the end of all ads re-enables autoplay and reports
 * a played event.
 */
package app.videoads

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.lang.ref.WeakReference
import logging.Logger

class AdEventHandler(
    videoController: VideoViewController,
    private val videoPlayedEventHandler: VideoPlayedReporter
) : AdEvent.AdEventListener {
    /**
     * Sent as the played event's autoplay flag; no code here changes it from false.
     */
    var videoPlayedSent = false
    var videoControllerRef = WeakReference(videoController)

    override fun onAdEvent(event: AdEvent) {
        val videoController = videoControllerRef.get()
        val imaAdsLoader = videoController?.imaAdsLoader

        Logger.debug("onAdEvent videoController:$videoController imaAdsLoader:$imaAdsLoader event:${event.type}")

        videoController ?: return

        videoController.imaAdsLoader ?: return
        when (event.type) {
            AdEvent.AdEventType.TAPPED -> {
                videoController.onClickListener?.onClick(videoController.videoContainer)
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // Allow autoplay after ads
                videoController.videoControllerState.isAutoplay = true

                videoControllerRef.get()?.getNullableVideoViewProperties()?.let {
                    videoPlayedEventHandler.sendVideoPlayedEvent(it.videoUrl, it.videoUid, videoPlayedSent)
                }
            }

            else -> {}
        }

    }
}
