/*
 * Static member-injection helpers for NotificationCategoryFragment: each method writes one
 * dependency, the view model or the settings navigator, straight into a fragment field with no
 * checks, so a second call simply overwrites it.
 */
package app.notifications.di;

import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCategoryFragment;

import loading.NotificationCenterViewModel;
import app.settings.NotificationSettingsNavigator;

public abstract class NotificationCategoryInjector {

  public static void injectPreferences(final NotificationCategoryFragment notificationCategoryFragment,
                                       final NotificationCenterViewModel viewModel) {
    notificationCategoryFragment.viewModel = viewModel;
  }

  public static void injectEvents(NotificationCategoryFragment notificationCategoryFragment, NotificationSettingsNavigator notificationDelegate) {
    notificationCategoryFragment.notificationDelegate = notificationDelegate;
  }
}
