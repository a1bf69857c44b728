/*
 * Sets the generalNotificationService field of a SubscriptionWorker, assigning the given service
 * directly without any checks.
 */
package jalvero.tordeno.app.notification;

import app.notification.RoutingEngagementService;

public abstract class SubscriptionWorkerMembersInjector {

    public static void injectWorkerDependency(RemoteMessageSubscriptionReceiver.SubscriptionWorker instance, RoutingEngagementService worker) {
        instance.generalNotificationService = worker;
    }
}
