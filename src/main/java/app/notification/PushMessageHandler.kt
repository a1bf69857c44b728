/*
 * Handles incoming push messages and token updates, and registers the app's notification channels
 * as soon as it is constructed. Each message is first offered to the engagement service's
 * handleMessage. Only when that returns false does the handler flag stale remote config when
 * asked, build a notification through NotificationBuilder under a random id, and post it. New
 * tokens are stored in preferences and passed to the engagement service as its user id.
 */
package app.notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.RemoteException
import androidx.core.app.NotificationManagerCompat
import app.android.notificationManager
import app.braze.BrazeManager2
import logging.Logger
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationChannel as NotificationChannelType
import java.util.Random
import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class PushMessageHandler(
    private val application: Application,
    private val preferenceService: PreferenceServiceImpl,
    private val notificationBuilder: NotificationBuilder,
    private val customerEngagementService: BrazeManager2,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker
) {

    init {
        createNotificationChannels()
    }

    /**
     * nextInt(900000) returns 0 to 899999, so ids fall in 100 to 900099. Two messages can draw the
     * same id, and then the later one replaces the earlier notification.
     */
    private fun generateNotificationId() = Random().nextInt(900000) + 100

    private fun NotificationChannelType.createChannel() = NotificationChannel(
        channelId,
        application.getString(channelName),
        importance
    ).apply {
        // The description is set only when the channel type has a description resource; otherwise
        // it stays null.
        description = this@createChannel.description?.let { application.getString(it) }
    }

    fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Logger.instance.info("onMessageReceived START remoteMessage:$remoteMessage")

        if (customerEngagementService.handleMessage(application, remoteMessage)) {
            Logger.instance.info("Notification handled by Braze")
        } else {
            remoteMessage?.let { message ->
                if (message.data["configState"].equals("stale")){
                    preferenceService.isRemoteConfigStale = true
                }
                val notificationManager: NotificationManagerCompat =
                    NotificationManagerCompat.from(application)
                val notificationId = generateNotificationId()
                notificationBuilder.createNotification(message, notificationId)?.let { notification ->
                    notificationManager.notify(notificationId, notification)
                    Logger.instance.info("notificationManager notificationId:$notificationId notification:$notification")
                }
            }
        }
        Logger.instance.info("onMessageReceived END")
    }

    fun onNewToken(token: String) {
        preferenceService.setFcmToken(token)
        customerEngagementService.setUserId(token)
    }

    /**
     * Only an existing personalized channel is touched. It is re-registered through
     * createNotificationChannel with the new importance, and the call is skipped when the
     * importance already matches.
     */
    fun updatePersonalizedChannelImportance(enablePush: Boolean) {
        application.notificationManager.getNotificationChannel(NotificationChannelType.PERSONALIZED.channelId)?.let { channel ->
            val newImportance = if (enablePush) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_NONE
            if (channel.importance != newImportance) {
                channel.importance = newImportance
                application.notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The personalized channel is always registered. The second channel is COMMON when chat is
     * enabled, else BREAKING_NEWS. A RemoteException is logged, not rethrown.
     */
    fun createNotificationChannels() {
        try {
            val isChatEnabled = enabledFeatureConfigurationUseCase.isChatEnabled()
            application.notificationManager.createNotificationChannel(NotificationChannelType.PERSONALIZED.createChannel())
            application.notificationManager.createNotificationChannel(
                if (isChatEnabled) NotificationChannelType.COMMON.createChannel()
                else NotificationChannelType.BREAKING_NEWS.createChannel()
            )
        } catch (exception: RemoteException) {
            Logger.instance.error(exception, "Error updating notification channels")
        }
    }
}
