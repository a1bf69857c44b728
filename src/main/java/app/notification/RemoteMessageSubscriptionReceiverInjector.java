/*
 * Member-injection helpers, each writing one dependency into one field of the given receiver.
 * Field names differ from parameter types: the FeatureFlagChecker lands in
 * featureConfigurationUseCase and the WorkScheduler in workManager.
 */
package app.notification;

import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.base.service.WorkScheduler;

import notification.NotificationService;

import showcase.FeatureFlagChecker;

public abstract class RemoteMessageSubscriptionReceiverInjector {

    public static void injectFeatureFlagChecker(RemoteMessageSubscriptionReceiver instance, FeatureFlagChecker featureFlagChecker) {
        instance.featureConfigurationUseCase = featureFlagChecker;
    }

    public static void injectNotificationService(RemoteMessageSubscriptionReceiver instance, NotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void injectWorkScheduler(RemoteMessageSubscriptionReceiver instance, WorkScheduler workScheduler) {
        instance.workManager = workScheduler;
    }
}
