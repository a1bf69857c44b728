/*
 * Wraps a NewsFeedModel, the type FeedManagerFactory produces, into a FeedDataBinding through
 * NewsFeedFragmentModule.provideFeedDataSourceInterface. get() asks the model provider on every
 * call and keeps no result.
 */
package app.feed.di2;

import app.feed.news.NewsFeedModel;
import app.feed.presenter.FeedDataBinding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedViewStateFactory implements Factory<FeedDataBinding> {
  private final NewsFeedFragmentModule module;

  private final Provider<NewsFeedModel> feedManagerProvider;

  private FeedViewStateFactory(NewsFeedFragmentModule module,
      Provider<NewsFeedModel> feedManagerProvider) {
    this.module = module;
    this.feedManagerProvider = feedManagerProvider;
  }

  public static FeedViewStateFactory create(NewsFeedFragmentModule module,
      Provider<NewsFeedModel> feedManagerProvider) {
    return new FeedViewStateFactory(module, feedManagerProvider);
  }

  public static FeedDataBinding provideFeedViewState(NewsFeedFragmentModule instance,
      NewsFeedModel newsFeedModel) {
    // A null module result becomes a NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedDataSourceInterface(newsFeedModel));
  }

  @Override
  public FeedDataBinding get() {
    return provideFeedViewState(module, feedManagerProvider.get());
  }
}
