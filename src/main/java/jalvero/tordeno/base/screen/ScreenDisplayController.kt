/*
 * Keeps the window's keep-screen-on flag in step with active audio, volume, and fullscreen video
 * open and close events. Subscriptions start in the activity's onCreate and are all disposed in
 * onDestroy. The handlers share three state fields, so each decision uses the latest values from
 * the other streams.
 */
package jalvero.tordeno.base.screen

import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.VideoFullscreenClose
import jalvero.tordeno.base.VideoFullscreenOpen
import jalvero.tordeno.base.service.AudioFocusHandler

import io.reactivex.rxjava3.kotlin.addTo

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * This class handles the state of the `FLAG_KEEP_SCREEN_ON` flag,
 * by re-evaluating the state of playing/active audio or fullscreen video.
 */
class ScreenDisplayController(
    private val activity: FragmentActivity,
    private val audioService: AudioFocusHandler,
    private val navigationDirector: NavigationDirector
) {

    private val disposables = CompositeDisposable()

    private var isAudioPlaying = false
    private var audioCount = 0
    private var isVideoFullscreen = false

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                subscribeToStreams()
            }

            override fun onResume(owner: LifecycleOwner) {
                updateScreenSleep()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                clearSubscriptions()
            }
        })
    }

    private fun clearKeepScreenOn() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun addKeepScreenOn() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun subscribeToStreams() {
        // Seeded before subscribing, so the active-state handler has a volume to test before the
        // first volume emission.
        audioCount = audioService.currentVolume
        audioService.activeSubject.subscribe {
            isAudioPlaying = it
            // Active audio keeps the screen on only with volume above zero or a fullscreen video
            // open; for example, active audio at volume 0 with no video clears the flag.
            if (isAudioPlaying && (audioCount > 0 || isVideoFullscreen)) {
                addKeepScreenOn()
            } else {
                clearKeepScreenOn()
            }
        }.addTo(disposables)

        audioService.volumeSubject.subscribe { count ->
            audioCount = count
            // Volume changes are ignored while a video is fullscreen, so muting then does not
            // clear the flag the video set.
            if (!isVideoFullscreen) {
                if (isAudioPlaying && audioCount > 0) {
                    addKeepScreenOn()
                } else {
                    clearKeepScreenOn()
                }
            }
        }.addTo(disposables)

        navigationDirector.objectEvents().subscribe { event ->
            when (event) {
                is VideoFullscreenOpen -> {
                    // Opening fullscreen video sets the flag regardless of audio, and closing
                    // clears it even if audio is still active.
                    addKeepScreenOn()
                    isVideoFullscreen = true
                }
                is VideoFullscreenClose -> {
                    clearKeepScreenOn()
                    isVideoFullscreen = false
                }
                else -> {
                    // no-op
                }
            }
        }.addTo(disposables)
    }

    private fun clearSubscriptions() {
        // After this, the CompositeDisposable disposes anything added to it instead of keeping it.
        disposables.dispose()
    }

    private fun updateScreenSleep() {
        // On resume the flag is cleared only when a fullscreen video is open without active audio;
        // in every other case the current flag stays.
        if (!isAudioPlaying && isVideoFullscreen) {
            clearKeepScreenOn()
        }
    }

    fun keepScreenOnIfAudioPlaying() {
        // Only ever adds the flag, so with silent or inactive audio the existing state is left
        // unchanged.
        if (isAudioPlaying && audioCount > 0) {
            addKeepScreenOn()
        }
    }
}
