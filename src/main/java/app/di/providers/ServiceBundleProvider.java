package app.di.providers;

import app.connectivity.ConnectivityService;
import app.feed.presenter.FeedDataBinding;
import app.scroll.ScrollConfig;

import jalvero.tordeno.base.AppEventBus;

import up.e_2;
import up.j_2;

/**
 * This class yields a new CarouselViewModel on every get(); no instance is kept.
 */
public final class ServiceBundleProvider implements e_2 {
   private final j_2 repositoryProvider;
   private final j_2 baseProvider;
   private final j_2 clientProvider;
   private final j_2 configProvider;

   private ServiceBundleProvider(j_2 repositoryProvider, j_2 baseProvider, j_2 clientProvider, j_2 configProvider) {
      this.repositoryProvider = repositoryProvider;
      this.baseProvider = baseProvider;
      this.clientProvider = clientProvider;
      this.configProvider = configProvider;
   }

   public static ServiceBundleProvider create(j_2 repositoryProvider, j_2 baseProvider, j_2 clientProvider, j_2 configProvider) {
      return new ServiceBundleProvider(repositoryProvider, baseProvider, clientProvider, configProvider);
   }

   public static CarouselViewModel newInstance(FeedDataBinding feedDataBinding, AppEventBus eventBus, ConnectivityService connectivityService, ScrollConfig scrollConfig) {
      return new CarouselViewModel(feedDataBinding, eventBus, connectivityService, scrollConfig);
   }

   @Override
   public CarouselViewModel get() {
      // The providers map by position: repository to FeedDataBinding, base to AppEventBus, client
      // to ConnectivityService, config to ScrollConfig. A provider of the wrong type throws
      // ClassCastException here.
      return newInstance((FeedDataBinding) this.repositoryProvider.get(), (AppEventBus) this.baseProvider.get(), (ConnectivityService) this.clientProvider.get(), (ScrollConfig) this.configProvider.get());
   }
}
