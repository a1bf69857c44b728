/*
 * A factory for PostStatusService, which needs seven dependencies, one of them a
 * PostStatusEntityAssembler. get() resolves each provider in field order, casts the results, and
 * calls newInstance, which passes them unchanged to the service constructor, so each get() builds
 * a new service.
 */
package app.feed2;

import app.date.DateParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.base.service.poststatus.PostStatusDao;

public final class FeedPresenterFactory implements Factory {

  /**
   * Supplies the PostStatusDao.
   */
  private final Provider statusProvider;
  /**
   * Supplies the DayWindowChecker.
   */
  private final Provider serviceProvider;
  /**
   * Supplies the PostStatusEntityAssembler.
   */
  private final Provider loaderProvider;
  /**
   * Supplies the DateParser.
   */
  private final Provider executorProvider;
  /**
   * Supplies the AppEventBus.
   */
  private final Provider baseProvider;
  /**
   * Supplies the RemoteConfigurationValuesHelper.
   */
  private final Provider helperProvider;
  /**
   * Supplies the TordenoContextProvider.
   */
  private final Provider contextProvider;

  /**
   * Parameters must arrive in this order; create passes its arguments through unchanged.
   */
  private FeedPresenterFactory(Provider statusProvider, Provider serviceProvider, Provider loaderProvider,
      Provider executorProvider, Provider baseProvider, Provider helperProvider, Provider contextProvider) {
    this.statusProvider = statusProvider;
    this.serviceProvider = serviceProvider;
    this.loaderProvider = loaderProvider;
    this.executorProvider = executorProvider;
    this.baseProvider = baseProvider;
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
  }

  public static FeedPresenterFactory create(Provider statusProvider, Provider serviceProvider,
      Provider loaderProvider, Provider executorProvider, Provider baseProvider,
      Provider helperProvider, Provider contextProvider) {
    return new FeedPresenterFactory(statusProvider, serviceProvider, loaderProvider, executorProvider,
        baseProvider, helperProvider, contextProvider);
  }

  public static PostStatusService newInstance(PostStatusDao postStatusDao, DayWindowChecker dayWindowChecker,
      PostStatusEntityAssembler postStatusEntityAssembler, DateParser dateParser,
      AppEventBus appEventBus, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper,
      TordenoContextProvider tordenoContextProvider) {
    return new PostStatusService(postStatusDao, dayWindowChecker, postStatusEntityAssembler, dateParser,
        appEventBus, remoteConfigurationValuesHelper, tordenoContextProvider);
  }

  @Override
  public PostStatusService get() {
    // A mismatched provider shows up here as a ClassCastException on the first call.
    return newInstance((PostStatusDao) statusProvider.get(), (DayWindowChecker) serviceProvider.get(),
        (PostStatusEntityAssembler) loaderProvider.get(), (DateParser) executorProvider.get(),
        (AppEventBus) baseProvider.get(), (RemoteConfigurationValuesHelper) helperProvider.get(),
        (TordenoContextProvider) contextProvider.get());
  }
}
