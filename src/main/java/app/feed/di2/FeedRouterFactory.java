/*
 * Supplies a BookmarkFeedContract straight from NewsFeedFragmentModule.provideNoOpFeedOptions. It
 * needs no other dependency, so it holds only the module.
 */
package app.feed.di2;

import app.feed.presenter.BookmarkFeedContract;
import dagger.internal.Factory;

public final class FeedRouterFactory implements Factory<BookmarkFeedContract> {
  private final NewsFeedFragmentModule module;

  private FeedRouterFactory(NewsFeedFragmentModule module) {
    this.module = module;
  }

  public static FeedRouterFactory create(NewsFeedFragmentModule module) {
    return new FeedRouterFactory(module);
  }

  public static BookmarkFeedContract provideFeedRouter(NewsFeedFragmentModule instance) {
    // No null check is applied here, so a null from the module would be returned as is.
    return instance.provideNoOpFeedOptions();
  }

  @Override
  public BookmarkFeedContract get() {
    return provideFeedRouter(module);
  }
}
