/*
 * Builds a FeedDataSource from five other bindings plus ShowcaseFragmentModule. create stores the
 * module and five raw providers without calling them. Each get resolves all five, casts each value
 * to the type the module expects and hands them to the static provideFeedDataSource, which calls
 * the module. The static method can also be called directly with values already resolved,
 * bypassing the providers.
 */
package app.injection;

import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.ui.BaseFeedFragment;

import feedview.FeedDataSource;
import datasource.FeedDataSourceFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedDataSourceFactory implements Factory{
  private final ShowcaseFragmentModule module;

  /**
   * This provider must yield a FeedDataSourceFactory2, or the cast in get fails with
   * ClassCastException.
   */
  private final Provider schedulerProvider;

  private final Provider configHelperProvider;

  private final Provider contextProvider;

  /**
   * Must yield a DayWindowChecker, which is passed on as the remoteConfigService argument.
   */
  private final Provider serviceProvider;

  private final Provider fragmentProvider;

  private FeedDataSourceFactory(
      ShowcaseFragmentModule module,
      Provider schedulerProvider,
      Provider configHelperProvider,
      Provider contextProvider,
      Provider serviceProvider,
      Provider fragmentProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configHelperProvider = configHelperProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FeedDataSource get() {
    return provideFeedDataSource(module, (FeedDataSourceFactory2) schedulerProvider.get(), (RemoteConfigurationValuesHelper) configHelperProvider.get(), (TordenoContextProvider) contextProvider.get(), (DayWindowChecker) serviceProvider.get(), (BaseFeedFragment) fragmentProvider.get());
  }

  public static FeedDataSourceFactory create(
      ShowcaseFragmentModule module,
      Provider schedulerProvider,
      Provider configHelperProvider,
      Provider contextProvider,
      Provider serviceProvider,
      Provider fragmentProvider) {
    return new FeedDataSourceFactory(module, schedulerProvider, configHelperProvider, contextProvider, serviceProvider, fragmentProvider);
  }

  public static FeedDataSource provideFeedDataSource(
      ShowcaseFragmentModule module,
      FeedDataSourceFactory2 schedulerProvider,
      RemoteConfigurationValuesHelper configHelper,
      TordenoContextProvider contextProvider,
      DayWindowChecker remoteConfigService,
      BaseFeedFragment fragment) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideFeedDataSource(schedulerProvider, configHelper, contextProvider, remoteConfigService, fragment));
  }
}
