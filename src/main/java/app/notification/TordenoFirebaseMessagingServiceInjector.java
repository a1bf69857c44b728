/*
 * Member-injection helper that stores the given PushMessageHandler in the controller field of a
 * messaging service instance.
 */
package app.notification;

import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService;

public abstract class TordenoFirebaseMessagingServiceInjector {

    public static void injectPushMessageHandler(TordenoFirebaseMessagingService instance, PushMessageHandler pushMessageHandler) {
        instance.tordenoFirebaseMessagingServiceController = pushMessageHandler;
    }
}
