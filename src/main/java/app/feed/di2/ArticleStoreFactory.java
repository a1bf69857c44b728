/*
 * create stores the module and one provider. Each get() call resolves a fresh presenter from that
 * provider and hands it to the module, so every call yields whatever provideMessageHandler returns
 * for that presenter.
 */
package app.feed.di2;

import app.feed.lannedex.LannedexPresenter;
import app.lannedex2.ArticleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns LannedexPresenter into ArticleStore via provideMessageHandler. storeProvider supplies the
 * presenter, not a store.
 */
public final class ArticleStoreFactory implements Factory<ArticleStore> {
  private final NewsFeedFragmentModule module;

  private final Provider<LannedexPresenter> storeProvider;

  private ArticleStoreFactory(NewsFeedFragmentModule module,
      Provider<LannedexPresenter> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ArticleStoreFactory create(NewsFeedFragmentModule module,
      Provider<LannedexPresenter> storeProvider) {
    return new ArticleStoreFactory(module, storeProvider);
  }

  /**
   * Code that already holds a LannedexPresenter can call this static method directly. It skips the
   * provider and applies the same null check as get().
   */
  public static ArticleStore provideArticleStore(NewsFeedFragmentModule instance,
      LannedexPresenter lannedexPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageHandler(lannedexPresenter));
  }

  @Override
  public ArticleStore get() {
    return provideArticleStore(module, storeProvider.get());
  }
}
