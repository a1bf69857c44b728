/*
 * Exposes a NewsFeedFragment as a BaseFeedFragment through
 * NewsFeedFragmentModule.provideBaseFeedFragment. FeedConfigFactory and
 * FeedFragmentPresenterFactory both take that type as input. Each get() call asks the fragment
 * provider again and keeps nothing.
 */
package app.feed.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.feed.news.NewsFeedFragment;
import jalvero.tordeno.feed.ui.BaseFeedFragment;

public final class FeedFragmentFactory implements Factory<BaseFeedFragment> {
  private final NewsFeedFragmentModule module;

  private final Provider<NewsFeedFragment> fragmentProvider;

  private FeedFragmentFactory(NewsFeedFragmentModule module,
      Provider<NewsFeedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static FeedFragmentFactory create(NewsFeedFragmentModule module,
      Provider<NewsFeedFragment> fragmentProvider) {
    return new FeedFragmentFactory(module, fragmentProvider);
  }

  public static BaseFeedFragment provideFeedFragment(NewsFeedFragmentModule instance,
      NewsFeedFragment newsFeedFragment) {
    // A null from the module throws NullPointerException here, so dependents never receive a null
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseFeedFragment(newsFeedFragment));
  }

  @Override
  public BaseFeedFragment get() {
    return provideFeedFragment(module, fragmentProvider.get());
  }
}
