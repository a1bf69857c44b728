package app.notification;

import app.push.PushNotificationService;

import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.base.service.WorkScheduler;

import showcase.FeatureFlagChecker;

/**
 * Each helper writes one dependency straight into a field of the receiver, overwriting any earlier
 * value. The receiver must already exist.
 */
public abstract class RemoteMessageSubscriptionReceiverInjector {

    public static void injectFeatureFlagChecker(RemoteMessageSubscriptionReceiver instance, FeatureFlagChecker featureFlagChecker) {
        instance.c = featureFlagChecker;
    }

    public static void injectNotificationService(RemoteMessageSubscriptionReceiver instance, PushNotificationService notificationService) {
        instance.b = notificationService;
    }

    public static void injectWorkScheduler(RemoteMessageSubscriptionReceiver instance, WorkScheduler workScheduler) {
        instance.a = workScheduler;
    }
}
