/*
 * Turns the data map of a Firebase RemoteMessage into a notification on the COMMON channel.
 * createNotification reads title, suptitle, body, url, an image attachment and source, and drops
 * messages with neither a title nor a suptitle. It packs the rest into NotificationData for
 * buildNotification. buildNotification builds a tap intent to StartupActivity and the expanded
 * text, and adds a large icon when the picture URL yields a bitmap.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import app.imageloading.loadBitmapSync
import logging.Logger
import ca.brideria.android.lapressemobile.R
import ca.brideria.android.lapressemobile.StartupActivity
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationChannel as NotificationChannelType

class NotificationBuilder(
    private val context: Context,
) {

    fun createNotification(message: RemoteMessage, notificationId: Int): Notification? {
        val title = message.data["title"]
        val body =
            message.data["body"].orEmpty()
        // A missing url parses an empty string, so the intent still gets a non-null, empty Uri.
        val deepLinkUrl =
            Uri.parse(message.data["url"].orEmpty())
        // The attachment URL is kept only when attachment_type contains "image". For example,
        // "image/jpeg" keeps it, while a missing type becomes an empty string and yields a blank
        // pictureUrl, which later skips the large icon.
        val attachment =
            message.data["attachment_url"].takeIf { message.data["attachment_type"].orEmpty().contains("image") }
        val pictureUrl = attachment.orEmpty()
        val source = message.data["source"]

        val suptitle = message.data["suptitle"]

        Logger.instance.info("Building notification title:$title message:$body url:$deepLinkUrl picture:$pictureUrl")

        // Either a title or a suptitle is enough. Only when both are null or blank is null
        // returned, and the caller then posts nothing.
        if (title.isNullOrBlank() && suptitle.isNullOrBlank()) {
            Logger.instance.error(IllegalStateException("Notification title and subtitle cannot be null or empty !!\nContact backend team if you see this message to see if that's on their side or on journalist's side."))
            return null
        }

        return buildNotification(
            NotificationData(
                title = title,
                suptitle = suptitle,
                message = body,
                url = deepLinkUrl,
                pictureUrl = pictureUrl,
                notificationId = notificationId.toString(),
                source = source
            )
        )
    }

    private fun buildNotification(notificationData: NotificationData): Notification {
        val intent = Intent(context, StartupActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = notificationData.url
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("BUNDLE_NOTIFICATION_ID", notificationData.notificationId)
            // The source extra is added only when the payload had one, so readers must treat it as
            // optional.
            if (notificationData.source != null) {
                putExtra("BUNDLE_NOTIFICATION_SOURCE", notificationData.source)
            }
        }

        // Request code 0 plus FLAG_UPDATE_CURRENT means that when an equal pending intent already
        // exists, its extras are replaced with these. FLAG_IMMUTABLE stops the receiver from
        // altering the intent.
        val resultPendingIntent = TaskStackBuilder
            .create(context)
            .addNextIntentWithParentStack(intent)
            .getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        // Wraps the suptitle, if any, in a bold span. With no suptitle the result is empty.
        val bold = SpannableStringBuilder()
            .apply { notificationData.suptitle?.let { bold { append(it) } } }
            .let { SpannedString(it) }


        // Joins suptitle and title with a newline only when both are non-blank. For example,
        // suptitle "Live" and title "Vote" give "Live\nVote", while a blank title leaves just
        // "Live".
        val body = buildString {
            if (!bold.isBlank()) {
                append(bold)
            }
            if (!notificationData.title.isNullOrBlank() && !bold.isBlank()) {
                append("\n")
            }
            if (!notificationData.title.isNullOrBlank()) {
                append(notificationData.title)
            }
        }

        val mainMessage = notificationData.message
        // The collapsed view shows the body as its title and the title as its text, falling back
        // to the suptitle when the title is blank. The expanded BigTextStyle keeps the body as its
        // title and shows the joined text above.
        val notificationBuilder =
            NotificationCompat.Builder(
                context,
                NotificationChannelType.COMMON.channelId
            ).setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationData.message)
                .setContentText(if (!notificationData.title.isNullOrBlank()) notificationData.title else notificationData.suptitle)
                .setColor(ContextCompat.getColor(context, R.color.notification_tint))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(
                    NotificationCompat.BigTextStyle().setBigContentTitle(mainMessage)
                        .bigText(body)
                )

        return notificationBuilder
            .attachLargeIcon(notificationData.pictureUrl)
            .build()
    }

    /**
     * Calls loadBitmapSync only for a non-blank URL and sets the large icon only when a bitmap
     * comes back. Otherwise the builder is returned unchanged.
     */
    private fun NotificationCompat.Builder.attachLargeIcon(pictureUrl: String): NotificationCompat.Builder {
        if (pictureUrl.isNotBlank()) {
            pictureUrl.loadBitmapSync(context)?.let { setLargeIcon(it) }
        }
        return this
    }

    /**
     * Carries the parsed payload from createNotification to buildNotification. notificationId is
     * the numeric id as text and is sent with the intent under BUNDLE_NOTIFICATION_ID.
     */
    data class NotificationData(
        val title: String?,
        val suptitle: String?,
        val message: String,
        val url: Uri,
        val pictureUrl: String,
        val notificationId: String,
        val source: String?
    )
}
