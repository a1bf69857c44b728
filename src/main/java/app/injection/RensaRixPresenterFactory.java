/*
 * Builds the showcase FeedPresenter2 from six bindings and ShowcaseFragmentModule. create stores
 * the module and six raw providers. Each get resolves all six, casts them and calls the static
 * provideFeedPresenter, which passes them to module.provideFeedPresenter in the same order and
 * rejects null. The casts depend on position, so the providers given to create must follow the
 * order get uses, whatever their names are.
 */
package app.injection;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;

import datasource.FeedDataSourceFactory2;
import showcasepresenter.FeedPresenter2;
import presentation.FeedPresenter3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RensaRixPresenterFactory implements Factory {
  private final ShowcaseFragmentModule module;

  /**
   * Must yield a FeedDataSourceFactory2 for the cast in get.
   */
  private final Provider schedulerProvider;

  /**
   * Must yield a FeedPresenter3.
   */
  private final Provider repositoryProvider;

  private final Provider contextProvider;

  /**
   * Must yield an AppEventBus.
   */
  private final Provider analyticsProvider;

  /**
   * Must yield a ShowcaseFragment.
   */
  private final Provider fragmentProvider;

  /**
   * Must yield a DayWindowChecker, which is passed last, after the fragment.
   */
  private final Provider serviceProvider;

  private RensaRixPresenterFactory(
      ShowcaseFragmentModule module,
      Provider schedulerProvider,
      Provider repositoryProvider,
      Provider contextProvider,
      Provider analyticsProvider,
      Provider fragmentProvider,
      Provider serviceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.fragmentProvider = fragmentProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedPresenter2 get() {
    return provideFeedPresenter(module, (FeedDataSourceFactory2) schedulerProvider.get(), (FeedPresenter3) repositoryProvider.get(), (TordenoContextProvider) contextProvider.get(), (AppEventBus) analyticsProvider.get(), (ShowcaseFragment) fragmentProvider.get(), (DayWindowChecker) serviceProvider.get());
  }

  public static RensaRixPresenterFactory create(
      ShowcaseFragmentModule module,
      Provider schedulerProvider,
      Provider repositoryProvider,
      Provider contextProvider,
      Provider analyticsProvider,
      Provider fragmentProvider,
      Provider serviceProvider) {
    return new RensaRixPresenterFactory(module, schedulerProvider, repositoryProvider, contextProvider, analyticsProvider, fragmentProvider, serviceProvider);
  }

  public static FeedPresenter2 provideFeedPresenter(
      ShowcaseFragmentModule module,
      FeedDataSourceFactory2 schedulerProvider,
      FeedPresenter3 repositoryProvider,
      TordenoContextProvider contextProvider,
      AppEventBus analytics,
      ShowcaseFragment fragment, DayWindowChecker dayWindowChecker) {
    // A null from the module is turned into a NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFeedPresenter(schedulerProvider, repositoryProvider, contextProvider, analytics, fragment,dayWindowChecker));
  }
}
