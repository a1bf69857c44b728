/*
 * Builds a CustomTargetingHelper by handing four provider-supplied dependencies to
 * AppModule.provideAdTargeting. The module instance is held directly, while each dependency is
 * fetched from its provider on every get, so this factory caches nothing itself. The constructor
 * is private, so create is the way to build the factory. provideViewModel lets callers that
 * already hold the four dependencies skip the providers.
 */
package app.di3;

import app.ads.CustomTargetingHelper;
import app.di.factories.DataCollector;
import app.userdata.UserMetaDataContextUseCase;
import ads.AdTagBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public final class AdTargetingFactory implements Factory<CustomTargetingHelper> {
  private final AppModule component;

  private final Provider<PreferenceServiceImpl> serviceProvider;

  private final Provider<DataCollector> repositoryProvider;

  private final Provider<AdTagBuilder> dispatcherProvider;

  private final Provider<UserMetaDataContextUseCase> schedulerProvider;

  private AdTargetingFactory(AppModule component, Provider<PreferenceServiceImpl> serviceProvider,
      Provider<DataCollector> repositoryProvider, Provider<AdTagBuilder> dispatcherProvider,
      Provider<UserMetaDataContextUseCase> schedulerProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CustomTargetingHelper get() {
    // Java evaluates arguments left to right, so on each call the providers are read in the order
    // service, repository, dispatcher, scheduler.
    return provideViewModel(component, serviceProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
  }

  public static AdTargetingFactory create(AppModule component,
      Provider<PreferenceServiceImpl> serviceProvider,
      Provider<DataCollector> repositoryProvider, Provider<AdTagBuilder> dispatcherProvider,
      Provider<UserMetaDataContextUseCase> schedulerProvider) {
    return new AdTargetingFactory(component, serviceProvider, repositoryProvider, dispatcherProvider, schedulerProvider);
  }

  public static CustomTargetingHelper provideViewModel(AppModule component,
      PreferenceServiceImpl service, DataCollector repository, AdTagBuilder dispatcher,
      UserMetaDataContextUseCase scheduler) {
    // If the module returns null, checkNotNull throws a NullPointerException instead of returning
    // it.
    return Preconditions.checkNotNull(component.provideAdTargeting(service, repository, dispatcher, scheduler));
  }
}
