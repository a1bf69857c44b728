/*
 * Builds a NotificationService by passing a NotificationManagerCompat, a PreferenceServiceImpl and
 * a Context to AppModule.provideNotificationHelper. The AppModule is held directly. The three
 * dependencies come from providers that are read afresh on every get, so this factory keeps no
 * instance between calls.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import notification.NotificationService;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public final class NotificationCenterFactory implements Factory<NotificationService> {
  private final AppModule component;

  /**
   * Supplies the NotificationManagerCompat that is passed first to the module method.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  private final Provider<Context> contextProvider;

  private NotificationCenterFactory(AppModule component,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PreferenceServiceImpl> serviceProvider, Provider<Context> contextProvider) {
    this.component = component;
    this.notificationManagerProvider = notificationManagerProvider;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationService get() {
    // The providers are read in argument order: notification manager, then preference service,
    // then context.
    return provideNotificationCenter(component, notificationManagerProvider.get(), serviceProvider.get(), contextProvider.get());
  }

  public static NotificationCenterFactory create(AppModule component,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PreferenceServiceImpl> serviceProvider, Provider<Context> contextProvider) {
    return new NotificationCenterFactory(component, notificationManagerProvider, serviceProvider, contextProvider);
  }

  public static NotificationService provideNotificationCenter(AppModule component,
      NotificationManagerCompat notificationManager, PreferenceServiceImpl service, Context context) {
    // If the module returns a null helper, checkNotNull throws a NullPointerException instead of
    // letting null reach the injection site.
    return Preconditions.checkNotNull(component.provideNotificationHelper(notificationManager, service, context));
  }
}
