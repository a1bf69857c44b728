/*
 * Builds an EngagementAnalyticsService by giving a BrazeManager2 to
 * AppModule.provideMetricsReporter. The module is held directly, and the BrazeManager2 is fetched
 * from its provider on every get.
 */
package app.di3;

import app.analytics4.EngagementAnalyticsService;
import app.braze.BrazeManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClientFactory implements Factory<EngagementAnalyticsService> {
  private final AppModule component;

  private final Provider<BrazeManager2> provider;

  private ClientFactory(AppModule component, Provider<BrazeManager2> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public EngagementAnalyticsService get() {
    return provideClient(component, provider.get());
  }

  public static ClientFactory create(AppModule component, Provider<BrazeManager2> provider) {
    return new ClientFactory(component, provider);
  }

  public static EngagementAnalyticsService provideClient(AppModule component,
      BrazeManager2 provider) {
    // If provideMetricsReporter returns null, checkNotNull throws a NullPointerException.
    return Preconditions.checkNotNull(component.provideMetricsReporter(provider));
  }
}
