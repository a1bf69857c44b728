/*
 * Supplies a BaseFeedFragment from GamesFeedModule.createFragment for Dagger; each get() asks the
 * module again, and a null result throws NullPointerException via Preconditions.checkNotNull.
 */
package app.feed.di;

import jalvero.tordeno.feed.ui.BaseFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentFactory implements Factory<BaseFeedFragment> {
  private final GamesFeedModule module;

  private FeedFragmentFactory(GamesFeedModule module) {
    this.module = module;
  }

  public static BaseFeedFragment provideFragment(GamesFeedModule instance) {
    return Preconditions.checkNotNull(instance.createFragment());
  }

  public static FeedFragmentFactory create(GamesFeedModule module) {
    return new FeedFragmentFactory(module);
  }

  @Override
  public BaseFeedFragment get() {
    return provideFragment(module);
  }
}
