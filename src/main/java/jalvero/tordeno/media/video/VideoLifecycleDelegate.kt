/*
 * Pauses a video controller when the activity stops and restarts it on resume, but only if it was
 * loading or playing at stop time. attach registers this observer on the activity lifecycle and
 * stores the controller. detach unregisters it and drops the controller, so later callbacks do
 * nothing.
 */
package jalvero.tordeno.media.video

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import video.VideoController

class VideoLifecycleDelegate : DefaultLifecycleObserver {

    private var videoController: VideoController? = null

    // Set when playback was stopped by onStop, so that onResume restarts it
    private var pausedByLifecycle = false

    /**
     * The context must be a FragmentActivity, or the cast throws.
     */
    fun attach(context: Context, videoController: VideoController) {
        (context as FragmentActivity).lifecycle.addObserver(this)
        this.videoController = videoController
    }

    fun detach(context: Context?) {
        (context as FragmentActivity).lifecycle.removeObserver(this)
        videoController = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false

            videoController?.play()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        videoController?.let {
            if (it.status().playbackState().isLoadingOrPlaying()) {
                pausedByLifecycle = true

                it.pause()
            }
        }
    }
}
