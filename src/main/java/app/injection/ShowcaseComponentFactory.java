/*
 * Assembles the RensaRixModel for the showcase feed from its dependencies plus RensaRixModule.
 * create only stores the module and the providers, and the providers are first called inside get.
 * get casts each value by position and hands the set to the static provideShowcaseInteractor. That
 * method forwards them to module.provideShowcaseInteractor in the same order and throws
 * NullPointerException when the module returns null. Nothing is cached, so each get resolves every
 * provider and asks the module again.
 */
package app.injection;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.RemoteConfigSource;
import jalvero.tordeno.base.service.DayWindowChecker;

import app.braze.BrazeManager2;
import app.feed.assembler.FeedAssembler;
import app.feed2.FeedCache;
import app.feed6.FeedRepository;
import news.feed.RensaRixModel;
import news.feed.RensaRixModelAssemblerConfigurator;
import garvonia.GarvoniaService;
import remoteconfig.RemoteConfigFeedHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for RensaRixModel, built by RensaRixModule.provideShowcaseInteractor from
 * eleven dependencies.
 */
public final class ShowcaseComponentFactory implements Factory{
  /**
   * The module whose provideShowcaseInteractor does the construction; it is shared by every get
   * call.
   */
  private final RensaRixModule module;

  private final Provider feedServiceProvider;

  private final Provider clientProvider;

  private final Provider contextProviderProvider;

  private final Provider cacheProvider;

  private final Provider serviceProvider;

  private final Provider analyticsProvider;

  private final Provider tordenoAppProvider;

  private final Provider presenterProvider;

  private final Provider remoteConfigProvider;

  private final Provider translationProvider;

  private final Provider schedulerProvider;

  /**
   * Private, so instances come only from create; it stores references and does no resolution or
   * checks, so a null provider shows up only when get calls it.
   */
  private ShowcaseComponentFactory(
      RensaRixModule module,
      Provider feedServiceProvider,
      Provider clientProvider,
      Provider contextProviderProvider,
      Provider cacheProvider,
      Provider serviceProvider,
      Provider analyticsProvider,
      Provider tordenoAppProvider,
      Provider presenterProvider,
      Provider remoteConfigProvider,
      Provider translationProvider,
      Provider schedulerProvider) {
    this.module = module;
    this.feedServiceProvider = feedServiceProvider;
    this.clientProvider = clientProvider;
    this.contextProviderProvider = contextProviderProvider;
    this.cacheProvider = cacheProvider;
    this.serviceProvider = serviceProvider;
    this.analyticsProvider = analyticsProvider;
    this.tordenoAppProvider = tordenoAppProvider;
    this.presenterProvider = presenterProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.translationProvider = translationProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RensaRixModel get() {
    // Field names differ from the types supplied: clientProvider gives FeedAssembler,
    // serviceProvider RemoteConfigSource, analyticsProvider DayWindowChecker, tordenoAppProvider
    // AppEventBus, presenterProvider the assembler configurator, remoteConfigProvider
    // BrazeManager2, translationProvider GarvoniaService, schedulerProvider RemoteConfigFeedHelper.
    // Casts go unchecked until this call.
    return provideShowcaseInteractor(module, (FeedRepository) feedServiceProvider.get(), (FeedAssembler) clientProvider.get(), (TordenoContextProvider) contextProviderProvider.get(), (FeedCache) cacheProvider.get(), (RemoteConfigSource) serviceProvider.get(), (DayWindowChecker) analyticsProvider.get(), (AppEventBus) tordenoAppProvider.get(), (RensaRixModelAssemblerConfigurator) presenterProvider.get(),(BrazeManager2) remoteConfigProvider.get(),(GarvoniaService) translationProvider.get(),(RemoteConfigFeedHelper) schedulerProvider.get());
  }

  /**
   * Arguments are matched by position, not by name: the second provider must yield FeedAssembler,
   * the fifth RemoteConfigSource, the sixth DayWindowChecker, and so on in the order get casts
   * them. A provider out of place fails with ClassCastException on the first get, not here.
   */
  public static ShowcaseComponentFactory create(
      RensaRixModule module,
      Provider feedServiceProvider,
      Provider clientProvider,
      Provider contextProviderProvider,
      Provider cacheProvider,
      Provider serviceProvider,
      Provider analyticsProvider,
      Provider tordenoAppProvider,
      Provider presenterProvider,
      Provider remoteConfigProvider,
      Provider translationProvider,
      Provider schedulerProvider) {
    return new ShowcaseComponentFactory(
        module,
        feedServiceProvider,
        clientProvider,
        contextProviderProvider,
        cacheProvider,
        serviceProvider,
        analyticsProvider,
        tordenoAppProvider,
        presenterProvider,
        remoteConfigProvider,
        translationProvider,
            schedulerProvider);
  }

  /**
   * Parameter names do not follow their types: appInitService takes the RemoteConfigSource,
   * tordenoAppRepository the DayWindowChecker, analyticsService the AppEventBus, presenter the
   * configurator, remoteConfigService BrazeManager2 and translationService GarvoniaService. They
   * are forwarded in exactly this order, so direct callers must keep it.
   */
  public static RensaRixModel provideShowcaseInteractor(
      RensaRixModule module,
      FeedRepository feedService,
      FeedAssembler client,
      TordenoContextProvider contextProvider,
      FeedCache cache,
      RemoteConfigSource appInitService,
      DayWindowChecker tordenoAppRepository,
      AppEventBus analyticsService,
      RensaRixModelAssemblerConfigurator presenter,
      BrazeManager2 remoteConfigService,
      GarvoniaService translationService,
      RemoteConfigFeedHelper schedulerProvider) {
    // Dagger's check throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideShowcaseInteractor(feedService, client, contextProvider, cache, appInitService, tordenoAppRepository, analyticsService, presenter, remoteConfigService,translationService,schedulerProvider));
  }
}
