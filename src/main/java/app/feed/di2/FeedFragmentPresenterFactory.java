/*
 * Produces a ScrollHolderTracker by passing a BaseFeedFragment to
 * NewsFeedFragmentModule.provideFeedFragmentWrapper. Neither the class name nor the module method
 * name matches the produced type, so rely on the Factory type argument to see what is supplied.
 */
package app.feed.di2;

import app.feed.seen.ScrollHolderTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.ui.BaseFeedFragment;

public final class FeedFragmentPresenterFactory implements Factory<ScrollHolderTracker> {
  private final NewsFeedFragmentModule module;

  private final Provider<BaseFeedFragment> fragmentProvider;

  private FeedFragmentPresenterFactory(NewsFeedFragmentModule module,
      Provider<BaseFeedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static FeedFragmentPresenterFactory create(NewsFeedFragmentModule module,
      Provider<BaseFeedFragment> fragmentProvider) {
    return new FeedFragmentPresenterFactory(module, fragmentProvider);
  }

  public static ScrollHolderTracker provideFeedFragmentPresenter(NewsFeedFragmentModule instance,
      BaseFeedFragment baseFeedFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedFragmentWrapper(baseFeedFragment));
  }

  @Override
  public ScrollHolderTracker get() {
    // The fragment provider is resolved anew on each call, and the module result is null-checked
    // inside provideFeedFragmentPresenter.
    return provideFeedFragmentPresenter(module, fragmentProvider.get());
  }
}
