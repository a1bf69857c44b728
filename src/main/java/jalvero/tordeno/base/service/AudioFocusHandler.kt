/*
 * Tracks audio focus and music-stream volume for one activity, and tells registered stop callbacks
 * when playback should stop. Adding a callback requests transient focus and registers this
 * receiver for the becoming-noisy broadcast. Permanent or transient focus loss, or that broadcast,
 * invokes every callback. Removing the last callback abandons focus, emits false and unregisters
 * the receiver. Volume changes flow from a settings ContentObserver into volumeSubject, and the
 * activity's onCreate and onDestroy register and tear down the observers.
 */
package jalvero.tordeno.base.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.Logger
import androidx.core.util.Consumer

class AudioFocusHandler(private val activity: FragmentActivity) : BroadcastReceiver() {

    /**
     * Guards registerReceiver and unregisterReceiver so each runs once per pairing; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private var receiverRegistered = false
    private val audioManager: AudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set by the last request on O and later, so abandonAudioFocus can hand back the same object;
     * it stays null on older versions, which match by focusListener instead.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private val becomingNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Holds no duplicates, since addStopCallback checks contains; a non-empty list means some
     * caller is playing.
     */
    private val stopCallbacks = ArrayList<Consumer<Any>>()

    /**
     * Emits the current volume on any Settings.System change, so the same value can be emitted
     * repeatedly.
     */
    val volumeSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Emits true for every newly added callback, not only the first, and false when
     * removeStopCallback empties the list; unregisterObservers clears the list without emitting.
     */
    val activeSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val volumeObserver: ContentObserver

    val currentVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    init {
        val lifecycle = activity.lifecycle

        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a looper thread, and onChange is delivered there.
        val handler = Handler()
        volumeObserver = object: ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)

                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumeSubject.onNext(volume)
            }
        }

        // Added last: on an activity already created, onCreate is dispatched at once and registers
        // volumeObserver.
        lifecycle.addObserver(object: DefaultLifecycleObserver{
            override fun onCreate(owner: LifecycleOwner) {
                registerObservers()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                unregisterObservers()
            }
        })

    }

    /**
     * One shared instance, so the pre-O abandonAudioFocus matches the listener passed to
     * requestAudioFocus; registerObservers, which can run during init before this is set, does not
     * use it.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { onFocusChange(it) }

    /**
     * On O and later, returns without acting if no request was ever made. A failure is only
     * logged.
     */
    private fun abandonAudioFocus() {
        if (AndroidVersion.sdkInt() >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                val result = audioManager.abandonAudioFocusRequest(it)

                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Logger.error("Failed to lose audio focus")
                }
            } ?: return
        } else {
            val result = audioManager.abandonAudioFocus(focusListener)
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger.error("Failed to lose audio focus")
            }
        }
    }

    /**
     * Asks for exclusive transient focus, whereas the pre-O path asks for plain transient focus.
     */
    private fun createFocusRequest(): AudioFocusRequest {
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).run {
            setOnAudioFocusChangeListener(focusListener)
            build()
        }

        return focusRequest
    }

    private fun registerObservers() {
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
        // notifyForDescendants is true, so changes under any Settings.System sub-URI reach
        // onChange.
        activity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    /**
     * Runs at onDestroy: drops the callbacks without invoking them.
     */
    private fun unregisterObservers() {
        if (receiverRegistered) {
            activity.unregisterReceiver(this)
            receiverRegistered = false
        }

        abandonAudioFocus()
        stopCallbacks.clear()
        activity.contentResolver.unregisterContentObserver(volumeObserver)
    }

    /**
     * Only AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT stop playback; a duckable loss and every
     * gain are only logged, so nothing resumes on regain.
     */
    private fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN ->  Logger.debug("AUDIOFOCUS_GAIN")
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Logger.debug("AUDIOFOCUS_GAIN_TRANSIENT")
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> Logger.debug("AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
            AudioManager.AUDIOFOCUS_LOSS ->  {
                Logger.debug("AUDIOFOCUS_LOSS")
                notifyStopCallbacks()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->  {
                Logger.debug("AUDIOFOCUS_LOSS_TRANSIENT")
                notifyStopCallbacks()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Logger.debug("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Logger.debug("AUDIOFOCUS_REQUEST_FAILED")
        }
    }

    private fun notifyStopCallbacks() {
        // Iterates a copy so a callback may call removeStopCallback without a
        // ConcurrentModificationException; the Any passed carries no data.
        ArrayList(stopCallbacks).forEach {
            it.accept(Any())
        }
    }

    private fun requestFocus() {
        val result = requestAudioFocus()
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.error("Failed to get audio focus")
        }
    }

    /**
     * On O and later, stores the request even when it is not granted, so a later abandon still has
     * it.
     */
    private fun requestAudioFocus(): Int {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val result = if (AndroidVersion.sdkInt() >= Build.VERSION_CODES.O) {

            createFocusRequest().let{
                val res = audioManager.requestAudioFocus(it)
                audioFocusRequest = it
                res
            }

        } else {

            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        return result
    }

    /**
     * Requests focus on every call, even for a callback already present, while the receiver is
     * registered only once.
     */
    fun addStopCallback(stopAudioCallback: Consumer<Any>) {
        requestFocus()

        if(!receiverRegistered) {
            receiverRegistered = true
            activity.registerReceiver(this, becomingNoisyFilter)
        }

        if(!stopCallbacks.contains(stopAudioCallback)) {
            stopCallbacks.add(stopAudioCallback)
            activeSubject.onNext(true)
        }
    }

    /**
     * An unknown callback is ignored; teardown happens only when this removal empties the list.
     */
    fun removeStopCallback(stopAudioCallback: Consumer<Any>) {
        if(stopCallbacks.contains(stopAudioCallback)) {

            stopCallbacks.remove(stopAudioCallback)

            if(stopCallbacks.size == 0) {
                abandonAudioFocus()
                activeSubject.onNext(false)

                if(receiverRegistered) {
                    activity.unregisterReceiver(this)
                    receiverRegistered = false
                }
            }
        }
    }

    /**
     * Any other action reaching this receiver is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if(AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action){
            notifyStopCallbacks()
        }
    }
}
