/*
 * Receives Firebase Cloud Messaging callbacks, logs them, and passes each message and each new
 * token to PushMessageHandler.
 */
package jalvero.tordeno.app.notification

import app.notification.PushMessageHandler
import logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

class TordenoFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var tordenoFirebaseMessagingServiceController: PushMessageHandler

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("onMessageReceived START remoteMessage:$remoteMessage")
        // The base call runs before the handler, between the START and END log lines.
        super.onMessageReceived(remoteMessage)
        tordenoFirebaseMessagingServiceController.onMessageReceived(remoteMessage)
        Logger.log("onMessageReceived END")
    }

    override fun onNewToken(token: String) {
        tordenoFirebaseMessagingServiceController.onNewToken(token)
        Logger.log("onNewToken")
    }

    /**
     * Injection happens in onCreate, which Android runs before any message or token callback, so
     * the handler is set when those callbacks use it.
     */
    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
        Logger.log("onCreate()")
    }
}
