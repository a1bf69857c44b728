/*
 * Pauses a bound video controller when the activity stops and resumes it on the next resume, but
 * only if this observer did the pausing. attach and detach cast the context to FragmentActivity,
 * so any other context throws. They also add or remove this observer on that activity's lifecycle.
 */
package app.videoads

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Used to pause and resume the player according the video's activity lifecycle.
 */
class VideoLifecycleObserver : DefaultLifecycleObserver {

    private var videoController: VideoViewController? = null

    fun attach(context: Context, videoController: VideoViewController) {
        (context as FragmentActivity).lifecycle.addObserver(this)
        this.videoController = videoController
    }

    fun detach(context: Context) {
        (context as FragmentActivity).lifecycle.removeObserver(this)
        videoController = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            videoController?.onResumeRequested()
        }
    }

    /**
     * Only a loading or playing player is paused and flagged, so a video that was already paused
     * at stop stays paused on resume.
     */
    override fun onStop(owner: LifecycleOwner) {
        videoController?.let {
            if (it.playerStateMachine.state.isLoadingOrPlaying) {
                pausedByLifecycle = true
                it.pausePlayer()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    private var pausedByLifecycle = false
}
