/*
 * Supplies a ScrollHolderTracker by passing a BaseFeedFragment to
 * GamesFeedModule.createFragmentAdapter. The fragment comes from a stored provider that get()
 * resolves on every call, so each tracker is built around whatever fragment that provider returns
 * at that moment.
 */
package app.feed.di;

import app.feed.seen.ScrollHolderTracker;

import jalvero.tordeno.feed.ui.BaseFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedPresenterFactory implements Factory<ScrollHolderTracker> {
  private final GamesFeedModule module;
  private final Provider<BaseFeedFragment> fragmentProvider;

  private FeedPresenterFactory(GamesFeedModule module, Provider<BaseFeedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static FeedPresenterFactory create(
      GamesFeedModule module, Provider<BaseFeedFragment> fragmentProvider) {
    return new FeedPresenterFactory(module, fragmentProvider);
  }

  public static ScrollHolderTracker providePresenter(
      GamesFeedModule instance, BaseFeedFragment fragment) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.createFragmentAdapter(fragment));
  }

  @Override
  public ScrollHolderTracker get() {
    return providePresenter(module, fragmentProvider.get());
  }
}
