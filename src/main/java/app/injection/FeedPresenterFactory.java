/*
 * Supplies a ScrollHolderTracker for the feed fragment. get resolves the fragment provider, casts
 * the value to BaseFeedFragment and passes it through the static providePresenter to
 * ShowcaseFragmentModule.provideScrollHolderTracker.
 */
package app.injection;

import jalvero.tordeno.feed.ui.BaseFeedFragment;

import app.feed.seen.ScrollHolderTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedPresenterFactory implements Factory {
  private final ShowcaseFragmentModule module;

  private final Provider fragmentProvider;

  private FeedPresenterFactory(
      ShowcaseFragmentModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ScrollHolderTracker get() {
    return providePresenter(module, (BaseFeedFragment) fragmentProvider.get());
  }

  public static FeedPresenterFactory create(
      ShowcaseFragmentModule module, Provider fragmentProvider) {
    return new FeedPresenterFactory(module, fragmentProvider);
  }

  /**
   * Returns the module's ScrollHolderTracker for the given fragment; a null from the module
   * becomes a NullPointerException here.
   */
  public static ScrollHolderTracker providePresenter(
      ShowcaseFragmentModule module, BaseFeedFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideScrollHolderTracker(fragment));
  }
}
