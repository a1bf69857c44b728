/*
 * Builds the showcase FeedPresenter from the fragment, its adapter, event bus, state helper,
 * context provider, RensaRixModel, day window checker, dispatchers and feature flag checker.
 * create stores ShowcaseFragmentModule and nine raw providers without calling them. get resolves
 * them in a fixed order, casts each value and passes the set to the static providePresenter. That
 * method forwards them to module.providePresenter and throws NullPointerException if the module
 * returns null.
 */
package app.injection;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;

import news.feed.RensaRixModel;
import feed.ui.adapter.FeedAdapter;
import feed.presenter.FeedStateHelper;
import showcase.FeatureFlagChecker;

import presenter.FeedPresenter;

import dispatch.Dispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShowcasePresenterFactory implements Factory{
  private final ShowcaseFragmentModule module;

  /**
   * Must yield a ShowcaseFragment, the first argument handed to the module.
   */
  private final Provider fragmentProvider;

  private final Provider configProvider;

  private final Provider analyticsProvider;

  private final Provider navigatorProvider;

  private final Provider contextProvider;

  private final Provider interactorProvider;

  private final Provider serviceProvider;

  private final Provider schedulerProvider;

  private final Provider translationProvider;

  /**
   * Private, so instances come only from create; no provider is called or checked here.
   */
  private ShowcasePresenterFactory(
      ShowcaseFragmentModule module,
      Provider fragmentProvider,
      Provider configProvider,
      Provider analyticsProvider,
      Provider navigatorProvider,
      Provider contextProvider,
      Provider interactorProvider,
      Provider serviceProvider,
      Provider schedulerProvider,
      Provider translationProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public FeedPresenter get() {
    // configProvider supplies FeedAdapter, analyticsProvider AppEventBus, navigatorProvider
    // FeedStateHelper, interactorProvider RensaRixModel, serviceProvider DayWindowChecker,
    // schedulerProvider Dispatchers, translationProvider FeatureFlagChecker. Every call resolves
    // all providers again.
    return providePresenter(module, (ShowcaseFragment) fragmentProvider.get(), (FeedAdapter) configProvider.get(), (AppEventBus) analyticsProvider.get(), (FeedStateHelper) navigatorProvider.get(), (TordenoContextProvider) contextProvider.get(), (RensaRixModel) interactorProvider.get(), (DayWindowChecker) serviceProvider.get(), (Dispatchers) schedulerProvider.get(), (FeatureFlagChecker) translationProvider.get());
  }

  /**
   * Providers are matched by position, so they must come in the order get casts them: fragment,
   * FeedAdapter, AppEventBus, FeedStateHelper, context provider, RensaRixModel, DayWindowChecker,
   * Dispatchers, FeatureFlagChecker. A misplaced one fails with ClassCastException on the first
   * get, not here.
   */
  public static ShowcasePresenterFactory create(
      ShowcaseFragmentModule module,
      Provider fragmentProvider,
      Provider configProvider,
      Provider analyticsProvider,
      Provider navigatorProvider,
      Provider contextProvider,
      Provider interactorProvider,
      Provider serviceProvider,
      Provider schedulerProvider,
      Provider translationProvider) {
    return new ShowcasePresenterFactory(module, fragmentProvider, configProvider, analyticsProvider, navigatorProvider, contextProvider, interactorProvider, serviceProvider, schedulerProvider, translationProvider);
  }

  /**
   * Parameter names do not follow their types: config is the FeedAdapter, navigator the
   * FeedStateHelper, interactor the RensaRixModel, remoteConfigService the DayWindowChecker,
   * schedulerProvider the Dispatchers and translationService the FeatureFlagChecker. All go to the
   * module in declaration order.
   */
  public static FeedPresenter providePresenter(
      ShowcaseFragmentModule module,
      ShowcaseFragment fragment,
      FeedAdapter config,
      AppEventBus analyticsService,
      FeedStateHelper navigator,
      TordenoContextProvider contextProvider,
      RensaRixModel interactor,
      DayWindowChecker remoteConfigService,
      Dispatchers schedulerProvider,
      FeatureFlagChecker translationService) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(fragment, config, analyticsService, navigator, contextProvider, interactor, remoteConfigService, schedulerProvider, translationService));
  }
}
