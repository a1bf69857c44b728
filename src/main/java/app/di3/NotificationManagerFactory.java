/*
 * Creates a NotificationManagerCompat from a Context through
 * AppServicesModule.Companion.provideNotificationManager. The context provider is read on every
 * get, and nothing is cached here.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  private NotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // Because the Context is looked up on every call, the result follows whatever Context the
    // provider returns at that moment.
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(Context context) {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideNotificationManager(context));
  }
}
