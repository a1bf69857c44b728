/*
 * Turns video played and video stop reports into events on the app event bus, tagged with the item
 * id at the top of the home state. Both methods emit nothing when the current state is not
 * ApplicationState.Main.Home or when peekTop returns null. The played event also takes its
 * fullscreen flag from that state, and the stop percentage is passed on as the given string.
 */
package app.videoads

import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.VideoPlayedEvent
import jalvero.tordeno.base.VideoStopEvent
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider

class VideoPlayedReporter(
    private val contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus
) {
    fun sendVideoPlayedEvent(videoUrl: String, videoUid: String, autoplay: Boolean) {
        val appState = contextProvider.state as? ApplicationState.Main.Home ?: return

        appState.peekTop()?.let {
            val videoPlayedEvent = VideoPlayedEvent(
                articleId = it.itemId,
                videoUrl = videoUrl,
                videoUid = videoUid,
                isFullScreen = appState.isFullscreen,
                isAutoplay = autoplay
            )

            navigationDirector.emitVideoPlayed(videoPlayedEvent)
        }
    }

    fun sendVideoStopEvent(videoUrl: String, videoUid: String, percentage: String) {
        val applicationState = contextProvider.state as? ApplicationState.Main.Home ?: return

        applicationState.peekTop()?.let {
            val videoStopEvent = VideoStopEvent(
                articleId = it.itemId,
                videoUrl = videoUrl,
                videoUid = videoUid,
                percentage = percentage
            )

            navigationDirector.emitVideoStop(videoStopEvent)
        }
    }
}
