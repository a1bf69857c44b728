/*
 * Static member-injection helpers for NotificationCenterFragment: each method assigns one
 * dependency to one fragment field with no checks or side effects, so call order doesn't matter
 * and a repeat call just overwrites the field. Method names don't track the fields they fill:
 * injectService sets navigationDirector, injectRouter sets baseService and injectSettings sets
 * topicsRouter.
 */
package app.notifications.di;

import notification.NotificationService;

import app.notification.RoutingEngagementService;
import loading.NotificationCenterViewModel;
import app.settings.NotificationSettingsNavigator;

import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCenterFragment;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class NotificationCenterInjector {

  public static void injectPreferences(final NotificationCenterFragment notificationCenterFragment,
                                       final NotificationCenterViewModel viewModel) {
    notificationCenterFragment.viewModel = viewModel;
  }

  public static void injectEvents(NotificationCenterFragment notificationCenterFragment, NotificationSettingsNavigator navigator) {
    notificationCenterFragment.notificationDelegate = navigator;
  }

  /**
   * The NotificationService ends up in the field named analyticsTracker.
   */
  public static void injectAnalytics(NotificationCenterFragment notificationCenterFragment, NotificationService analyticsTracker) {
    notificationCenterFragment.analyticsTracker = analyticsTracker;
  }

  public static void injectService(NotificationCenterFragment notificationCenterFragment, AppEventBus navigationDirector) {
    notificationCenterFragment.navigationDirector = navigationDirector;
  }

  /**
   * Takes the concrete PreferenceServiceImpl type rather than an interface.
   */
  public static void injectRouter(NotificationCenterFragment notificationCenterFragment, PreferenceServiceImpl service) {
    notificationCenterFragment.baseService = service;
  }

  public static void injectSettings(NotificationCenterFragment notificationCenterFragment, RoutingEngagementService router) {
    notificationCenterFragment.topicsRouter = router;
  }
}
