/*
 * Supplies the Braze instance by passing a Context and a PreferenceServiceImpl to
 * AppServicesModule.Companion.provideBraze. Both inputs come from providers that are read on each
 * get. Whether one Braze instance is shared therefore depends on that module method, not on this
 * factory.
 */
package app.di3;

import android.content.Context;

import com.braze.Braze;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public final class BrazeFactory implements Factory<Braze> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  private BrazeFactory(Provider<Context> contextProvider,
      Provider<PreferenceServiceImpl> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Braze get() {
    // The context is read before the preference service.
    return provideBraze(contextProvider.get(), serviceProvider.get());
  }

  public static BrazeFactory create(Provider<Context> contextProvider,
      Provider<PreferenceServiceImpl> serviceProvider) {
    return new BrazeFactory(contextProvider, serviceProvider);
  }

  public static Braze provideBraze(Context context, PreferenceServiceImpl service) {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideBraze(context, service));
  }
}
