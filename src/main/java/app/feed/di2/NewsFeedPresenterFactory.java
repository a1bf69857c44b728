/*
 * Builds a FeedPresenter by resolving eight dependencies and passing them to
 * NewsFeedFragmentModule.provideFeedPresenter in a fixed order. It takes the NewsFeedFragment
 * directly rather than the BaseFeedFragment used by other factories. Its NewsFeedModel is the type
 * FeedManagerFactory produces. create stores the providers, and get() resolves all eight on each
 * call and hands them to the static provideNewsFeedPresenter, which makes the module call and
 * applies the null check.
 */
package app.feed.di2;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.news.NewsFeedFragment;

import app.feed.news.NewsFeedModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dispatch.Dispatchers;
import feed.presenter.FeedPresenter;
import feed.presenter.FeedStateHelper;
import feed.ui.adapter.FeedAdapter;

public final class NewsFeedPresenterFactory implements Factory<FeedPresenter> {
  private final NewsFeedFragmentModule module;

  private final Provider<NewsFeedFragment> fragmentProvider;

  /**
   * Field names here do not match their types. This one yields a FeedAdapter, appConfigProvider an
   * AppEventBus, routerProvider a FeedStateHelper, remoteConfigProvider a DayWindowChecker and
   * eventBusProvider a Dispatchers.
   */
  private final Provider<FeedAdapter> feedSettingsProvider;

  private final Provider<AppEventBus> appConfigProvider;

  private final Provider<FeedStateHelper> routerProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<NewsFeedModel> feedManagerProvider;

  private final Provider<DayWindowChecker> remoteConfigProvider;

  private final Provider<Dispatchers> eventBusProvider;

  private NewsFeedPresenterFactory(NewsFeedFragmentModule module,
      Provider<NewsFeedFragment> fragmentProvider,
      Provider<FeedAdapter> feedSettingsProvider,
      Provider<AppEventBus> appConfigProvider,
      Provider<FeedStateHelper> routerProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<NewsFeedModel> feedManagerProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<Dispatchers> eventBusProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.feedSettingsProvider = feedSettingsProvider;
    this.appConfigProvider = appConfigProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.feedManagerProvider = feedManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static NewsFeedPresenterFactory create(NewsFeedFragmentModule module,
      Provider<NewsFeedFragment> fragmentProvider,
      Provider<FeedAdapter> feedSettingsProvider,
      Provider<AppEventBus> appConfigProvider, Provider<FeedStateHelper> routerProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<NewsFeedModel> feedManagerProvider,
      Provider<DayWindowChecker> remoteConfigProvider,
      Provider<Dispatchers> eventBusProvider) {
    return new NewsFeedPresenterFactory(module, fragmentProvider, feedSettingsProvider, appConfigProvider, routerProvider, contextProvider, feedManagerProvider, remoteConfigProvider, eventBusProvider);
  }

  public static FeedPresenter provideNewsFeedPresenter(NewsFeedFragmentModule instance,
      NewsFeedFragment newsFeedFragment, FeedAdapter feedAdapter, AppEventBus appEventBus,
      FeedStateHelper feedStateHelper, TordenoContextProvider tordenoContextProvider,
      NewsFeedModel newsFeedModel, DayWindowChecker dayWindowChecker, Dispatchers eventBus) {
    // The Dispatchers value arrives as the eventBus parameter and is passed last. The module
    // receives the eight values in the same order as this method's parameters, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedPresenter(newsFeedFragment,feedAdapter,appEventBus,feedStateHelper,tordenoContextProvider,newsFeedModel,dayWindowChecker,eventBus));
  }

  @Override
  public FeedPresenter get() {
    // Providers are resolved left to right, the fragment first and the dispatchers last, once per
    // get() call, and no result is kept.
    return provideNewsFeedPresenter(module, fragmentProvider.get(), feedSettingsProvider.get(), appConfigProvider.get(), routerProvider.get(), contextProvider.get(), feedManagerProvider.get(), remoteConfigProvider.get(), eventBusProvider.get());
  }
}
