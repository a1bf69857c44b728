package app.fullscreen

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.FullscreenEvents
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.ObjectEvent
import jalvero.tordeno.base.VideoFullscreenClose
import jalvero.tordeno.base.VideoFullscreenOpen
import jalvero.tordeno.base.service.AudioFocusHandler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Keeps the screen on while audio is playing with a positive audio count, or while a video is
 * shown fullscreen.
 *
 * Subscriptions to [AudioFocusHandler] and [AppEventBus] are made when the activity is created and
 * disposed when it is destroyed.
 */
public class FullscreenScreenController(
    private val activity: FragmentActivity,
    private val audioService: AudioFocusHandler,
    private val navigationDirector: AppEventBus
) : FullscreenEvents {

  /**
   * Last audio count reported by [AudioFocusHandler]. Use [applyAudioCount] to update it with
   * automatic reaction.
   */
  private var audioCount: Int = 0

  /**
   * True while the audio service reports playback. Use [applyPlaying] to update it with
   * reaction.
   */
  private var playing: Boolean = false

  /**
   * True while a video is shown fullscreen.
   */
  private var fullscreen: Boolean = false

  /**
   * Instance for unsubscribing RxJava event handlers.
   */
  private val subscriptions: CompositeDisposable = CompositeDisposable()

  /**
   * The observer is registered from the constructor. The lifecycle replays onCreate to an observer
   * added after creation, so subscriptions still start.
   */
  init {
    // Install the handler for activity lifecycle events.
    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onCreate(owner: LifecycleOwner) {
        onActivityCreated()
      }

      override fun onDestroy(owner: LifecycleOwner) {
        onActivityDestroyed()
      }

      override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
      }

      override fun onResume(owner: LifecycleOwner) {
        onActivityResumed()
      }

      override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
      }

      override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
      }
    })
  }

  /**
   * Subscribes to the audio service and fullscreen events.
   */
  private fun onActivityCreated() {
    this.subscribe2()
  }

  /**
   * Disposes all subscriptions.
   */
  private fun onActivityDestroyed() {
    this.disposeSubscriptions()
  }

  /**
   * Runs [onResumeCheck].
   */
  private fun onActivityResumed() {
    this.onResumeCheck()
  }
  /**
   * Clears the keep-screen-on window flag.
   */
  private fun clearScreenOn() {
    this.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  /**
   * Makes OS keep this screen turned on for as long as allowed.
   */
  private fun keepScreenOn() {
    this.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  /**
   * Subscribe to event sources.
   */
  private fun subscribe2() {
    // The count is seeded here, so a playing event that arrives before any volume event is judged
    // on the current volume.
    this.audioCount = this.audioService.currentVolume
    this.audioService.activeSubject
        .subscribe { value: Any ->
          this.acceptPlaying(value)
        }
            .addTo(this.subscriptions)
    this.audioService.volumeSubject
        .subscribe { value: Any ->
          acceptAudioCount(value)
        }
            .addTo(subscriptions)
    this.navigationDirector.fullscreenObservable
        .subscribe { value: Any ->
          acceptEvent(value)
        }
            .addTo(subscriptions)
  }

  /**
   * Applies new flag value.
   * @param playing True while audio is playing.
   * @return [Unit].
   */
  private fun applyPlaying(playing: Boolean) {
    this.playing = playing
    // While playing, the screen stays on if the count is positive or a video is fullscreen.
    // Stopping clears the flag even in fullscreen.
    if (playing) {
      // Keep the screen on while audio count is positive or fullscreen is active.
      if (audioCount > 0) {
        keepScreenOn()
      } else {
        if (fullscreen) {
          keepScreenOn()
        } else {
          clearScreenOn()
        }
      }
    } else {
      clearScreenOn()
    }
  }

  /**
   * Event acceptor for playing state.
   *
   * @param arg Argument of type [Boolean].
   */
  private fun acceptPlaying(arg: Any?) {
    // A null or non-Boolean value throws here, inside the subscriber.
    applyPlaying(arg as Boolean)
  }

  /**
   * Stores the new audio count.
   * The screen flag is only updated while fullscreen mode is off.
   *
   * @param audioCount The new audio count.
   */
  private fun applyAudioCount(audioCount: Int) {
    this.audioCount = audioCount
    // In fullscreen the open event already set the flag, so it is left alone. The count is still
    // stored for later decisions.
    if (!fullscreen) {
      if (playing) {
        if (audioCount > 0) {
          keepScreenOn()
        } else {
          clearScreenOn()
        }
      } else {
        clearScreenOn()
      }
    }
  }

  /**
   * Event acceptor for the audio count.
   *
   * @param arg Argument of type [Int].
   */
  private fun acceptAudioCount(arg: Any?) {
    // A null or non-Int value throws here.
    applyAudioCount(arg as Int)
  }

  /**
   * Event acceptor for object event.
   *
   * @param arg Event object.
   */
  private fun acceptEvent(arg: Any?) {
    applyEvent(arg as ObjectEvent)
  }

  /**
   * Applies new event object.
   *
   * @param obj Event object.
   */
  private fun applyEvent(obj: ObjectEvent) {
    // Only open and close events act; any other ObjectEvent is ignored.
    when {
      obj is VideoFullscreenOpen -> {
        this.keepScreenOn()
        this.fullscreen = true
      }
      obj is VideoFullscreenClose -> {
        // Close clears the flag even while audio plays; the next playing or count event can set it
        // again.
        this.clearScreenOn()
        this.fullscreen = false
      }
    }
  }

  /**
   * Disposes [subscriptions].
   */
  private fun disposeSubscriptions() {
    this.subscriptions.clear()
  }

  /**
   * Clears the keep-screen-on flag if fullscreen is active while nothing is playing.
   */
  fun onResumeCheck() {
    when {
      // On resume, fullscreen with no playback drops the flag, but the fullscreen state itself
      // stays true.
      !playing && fullscreen -> {
        this.clearScreenOn()
      }
    }
  }

  /**
   * Keeps the screen on if audio is playing and the audio count is positive.
   */
  public fun restoreScreenOn() {
    // Fullscreen is ignored. No playing audio or a zero count leaves the flag as it is.
    if (playing && audioCount > 0) {
      keepScreenOn()
    }
  }

}
