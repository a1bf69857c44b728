/*
 * Dagger factory that builds a CarouselViewModel from four injected providers. create only stores
 * the providers. Each get() call reads every provider once, in the order feed data binding, event
 * bus, connectivity service and scroll target, casts the results and passes them to newInstance. A
 * new view model is therefore built on every call, and none is cached.
 */
package app.di.providers;

import connectivity.ConnectivityService;
import app.feed.presenter.FeedDataBinding;
import scroll.ScrollTarget;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceBundleProvider implements Factory {
   private final Provider repositoryProvider;
   private final Provider baseProvider;
   private final Provider clientProvider;
   private final Provider configProvider;

   private ServiceBundleProvider(Provider repositoryProvider, Provider baseProvider, Provider clientProvider, Provider configProvider) {
      this.repositoryProvider = repositoryProvider;
      this.baseProvider = baseProvider;
      this.clientProvider = clientProvider;
      this.configProvider = configProvider;
   }

   public static ServiceBundleProvider create(Provider repositoryProvider, Provider baseProvider, Provider clientProvider, Provider configProvider) {
      return new ServiceBundleProvider(repositoryProvider, baseProvider, clientProvider, configProvider);
   }

   /**
    * Lets callers build the view model without providers; the arguments pass unchanged, in the
    * same order, to the CarouselViewModel constructor.
    */
   public static CarouselViewModel newInstance(FeedDataBinding feedDataBinding, AppEventBus eventBus, ConnectivityService connectivityService, ScrollTarget scrollConfig) {
      return new CarouselViewModel(feedDataBinding, eventBus, connectivityService, scrollConfig);
   }

   @Override
   public CarouselViewModel get() {
      // The fields are raw Provider, so a provider yielding another type fails here with
      // ClassCastException.
      return newInstance((FeedDataBinding) this.repositoryProvider.get(), (AppEventBus) this.baseProvider.get(), (ConnectivityService) this.clientProvider.get(), (ScrollTarget) this.configProvider.get());
   }
}
