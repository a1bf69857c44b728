/*
 * Base media library service that owns one ExoPlayer and the MediaLibrarySession wrapping it for
 * the service's lifetime. onCreate builds the player with an HTTP data source, audio attributes
 * with audio focus handling and an event logger. It then attaches a CustomLayoutSessionCallback
 * with two seek buttons and installs a listener for refused foreground starts. onGetSession hands
 * every controller that same session. Subclasses supply the two PendingIntents, and onDestroy
 * releases the session before its player.
 */
package playback.session

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionCommand
import core.R
import logging.Logger
import playback.session.CustomLayoutSessionCallback.Companion.CUSTOM_COMMAND_BACKWARD_15_SECONDS
import playback.session.CustomLayoutSessionCallback.Companion.CUSTOM_COMMAND_FORWARD_15_SECONDS
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.R as SessionR

abstract class PlaybackService : MediaLibraryService() {

    private lateinit var mediaLibrarySession: MediaLibrarySession
    /**
     * Read once, when the data source factory is created in onCreate, so a subclass must assign it
     * before then for it to take effect; later changes do not reach the factory.
     */
    protected var userAgent: String = ""

    private fun createMediaSession() {
        val dataSourceFactory = DefaultHttpDataSource
            .Factory()
            .setUserAgent(userAgent)

        val mediaSourceFactory = DefaultMediaSourceFactory(this)
            .setDataSourceFactory(dataSourceFactory)

        val audioAttributes = AudioAttributes
            .Builder()
            .setUsage(1)
            .setContentType(2)
            .build()

        // handleAudioFocus set to true lets the player request and give up audio focus itself.
        val player = ExoPlayer
            .Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(audioAttributes, /* handleAudioFocus= */ true)
            .build()
            .apply {
                addAnalyticsListener(EventLogger())
            }

        // The callback comes from the overridable createCustomLayoutCallback, so subclasses can
        // swap the command handling while keeping this player setup.
        val mediaLibraryBuilder = MediaLibrarySession.Builder(this, player, createCustomLayoutCallback())

        // A session activity is set only when the subclass returns a PendingIntent.
        getSessionActivityIntent()?.let { mediaLibraryBuilder.setSessionActivity(it) }
        mediaLibrarySession = mediaLibraryBuilder.build()
    }

    protected open fun createCustomLayoutCallback(): MediaLibrarySession.Callback {
        return CustomLayoutSessionCallback(customLayoutCommandButtons = buildCustomCommandButtons())
    }

    private fun buildCustomCommandButtons(): List<CommandButton> {
        // Display names reuse Media3's own seek back and forward descriptions. The SessionCommand
        // actions must match the strings that CustomLayoutSessionCallback checks in
        // onCustomCommand.
        val seekBackward15Seconds = CommandButton.Builder()
            .setDisplayName(baseContext.getString(SessionR.string.media3_controls_seek_back_description))
            .setSessionCommand(SessionCommand(CUSTOM_COMMAND_BACKWARD_15_SECONDS, Bundle.EMPTY))
            .setIconResId(R.drawable.ic_seek_backward_15)
            .setEnabled(true)
            .build()

        val seekForward15Seconds = CommandButton.Builder()
            .setDisplayName(baseContext.getString(SessionR.string.media3_controls_seek_forward_description))
            .setSessionCommand(SessionCommand(CUSTOM_COMMAND_FORWARD_15_SECONDS, Bundle.EMPTY))
            .setIconResId(R.drawable.ic_seek_forward_15)
            .setEnabled(true)
            .build()

        // This order is the order in which the buttons reach controllers in the custom layout.
        return listOf(
            seekBackward15Seconds,
            seekForward15Seconds,
        )
    }

    private fun createNotificationChannel(
        notificationManagerCompat: NotificationManagerCompat,
    ) {
        val notificationChannel = notificationManagerCompat.getNotificationChannel(
            HIGH_IMPORTANCE_CHANNEL_ID,
        )

        // An existing channel is kept untouched, so repeated calls create it only once.
        if (notificationChannel != null) {
            return
        }

        val channel = NotificationChannel(
            HIGH_IMPORTANCE_CHANNEL_ID,
            getString(SessionR.string.default_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        )

        notificationManagerCompat.createNotificationChannel(channel)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        Logger.debug("onGetSession: $controllerInfo")
        // Reading the lateinit session here relies on onCreate having run; the same instance is
        // returned for every controller.
        return mediaLibrarySession
    }

    override fun onCreate() {
        super.onCreate()

        createMediaSession()
        setListener(NotificationPermissionListener())
    }

    override fun onDestroy() {
        // Before release, the session activity is switched to the notification content intent when
        // one is given.
        getNotificationContentIntent()?.let { mediaLibrarySession.setSessionActivity(it) }
        // The session is released first, then its player, which the session does not free here on
        // its own.
        mediaLibrarySession.run {
            release()
            player.release()
        }
        clearListener()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaLibrarySession.player
        // When the task is swiped away, the service stops itself unless playback should go on:
        // playWhenReady true with at least one item keeps it running.
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    /**
     * Called by MediaSessionService when the system refuses to start it in the foreground; the
     * handler posts a notification asking the user to restart playback.
     */
    private inner class NotificationPermissionListener : MediaSessionService.Listener {
        override fun onForegroundServiceStartNotAllowedException() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            Logger.debug("The notifications was not granted")

            // The channel is created first if needed, since the notification is posted on
            // HIGH_IMPORTANCE_CHANNEL_ID.
            val notificationManagerCompat = NotificationManagerCompat.from(this@PlaybackService)
            createNotificationChannel(notificationManagerCompat)
            val notification = NotificationCompat.Builder(this@PlaybackService, HIGH_IMPORTANCE_CHANNEL_ID)
                .setSmallIcon(SessionR.drawable.media3_notification_small_icon)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText("Press on the play button on the media notification if it is still present, otherwise please open the app to start the playback and re-connect the session to the controller"),
                )
                .setPriority(0)
                .setAutoCancel(true)
                .apply {
                    // The content intent is optional; when the subclass returns null the
                    // notification has none.
                    getNotificationContentIntent()?.let { setContentIntent(it) }
                }
                .build()

            // Posting with the fixed NOTIFICATION_ID replaces any earlier copy of this
            // notification instead of stacking a new one.
            notificationManagerCompat.notify(NOTIFICATION_ID, notification)
        }
    }

    companion object {

        private const val HIGH_IMPORTANCE_CHANNEL_ID = "jalvero_audio_session_notification_channel_id"

        const val NOTIFICATION_ID = 45881
    }

    /**
     * Used for the fallback notification's tap action and, in onDestroy, as the final session
     * activity. getSessionActivityIntent below is read once when the session is built.
     */
    abstract fun getNotificationContentIntent(): PendingIntent?

    abstract fun getSessionActivityIntent(): PendingIntent?
}
