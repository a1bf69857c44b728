/*
 * Gives the playback service a user agent when the object is constructed, before any lifecycle
 * callback runs. It also supplies the PendingIntents through which the media notification and the
 * media session reopen HomeActivity. Both intents use CLEAR_TOP with SINGLE_TOP, so a tap brings
 * forward a running HomeActivity and drops the activities above it, instead of stacking a new
 * copy.
 */
package jalvero.tordeno.audio

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import jalvero.tordeno.app.home.HomeActivity
import playback.session.PlaybackService
import useragent.UserAgentProvider

class TordenoPlaybackService : PlaybackService() {

    companion object {
        @JvmField
        val notificationId = PlaybackService.NOTIFICATION_ID
    }

    init {
        userAgent = UserAgentProvider.userAgent()
    }

    override fun getNotificationContentIntent(): PendingIntent {
        return TaskStackBuilder.create(this).run {
            val intent = Intent(this@TordenoPlaybackService, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addNextIntent(intent)
            getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun getSessionActivityIntent(): PendingIntent {
        return Intent(this, HomeActivity::class.java).run {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            PendingIntent.getActivity(
                this@TordenoPlaybackService,
                0,
                this,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
