/*
 * Sets the generalNotificationService field of an UnsubscriptionWorker, assigning the given
 * service directly without any checks.
 */
package jalvero.tordeno.app.notification;

import app.notification.RoutingEngagementService;

public abstract class UnsubscriptionWorkerMembersInjector {

    public static void injectWorkerDependency(RemoteMessageSubscriptionReceiver.UnsubscriptionWorker instance, RoutingEngagementService worker) {
        instance.generalNotificationService = worker;
    }
}
