/*
 * Builds RichPostViewModel instances by holding seven Provider objects and resolving them on
 * demand. create wraps the providers in a factory, and get resolves each one and hands the results
 * to newInstance. newInstance calls the view model constructor, so every get produces a new view
 * model. The factory keeps no state beyond the final provider references set once in the
 * constructor.
 */
package ad.feed;

import kotlinx.coroutines.CoroutineDispatcher;
import app.feed.mapping2.PostItemAssembler;
import jalvero.tordeno.base.AppEventBus;
import bookmark.sync.LorsaNixManager;
import app.feed2.FeedCache;
import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see RichPostViewModel
 */
public final class ArticleDetailFactory implements Factory {
  private final Provider<CoroutineDispatcher> repositoryProvider;

  private final Provider<PostItemAssembler> styleProvider;

  private final Provider<AppEventBus> appProvider;

  private final Provider<LorsaNixManager> deeplinkProvider;

  private final Provider<FeedCache> pagerProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<VideoPrefetcher> factoryProvider;

  /**
   * Private, so outside code can obtain a factory only through create; each field is assigned
   * exactly once here.
   */
  private ArticleDetailFactory(
      Provider<CoroutineDispatcher> repositoryProvider,
      Provider<PostItemAssembler> styleProvider,
      Provider<AppEventBus> appProvider,
      Provider<LorsaNixManager> deeplinkProvider,
      Provider<FeedCache> pagerProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<VideoPrefetcher> factoryProvider
  ) {
    this.repositoryProvider = repositoryProvider;
    this.styleProvider = styleProvider;
    this.appProvider = appProvider;
    this.deeplinkProvider = deeplinkProvider;
    this.pagerProvider = pagerProvider;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RichPostViewModel get() {
    // Java evaluates arguments left to right, so the seven provider get calls run in declaration
    // order. Whether each call returns a shared or a new dependency is up to that provider.
    return newInstance(repositoryProvider.get(), styleProvider.get(), appProvider.get(),
        deeplinkProvider.get(), pagerProvider.get(), contextProvider.get(), factoryProvider.get());
  }

  public static ArticleDetailFactory create(
      Provider<CoroutineDispatcher> repositoryProvider,
      Provider<PostItemAssembler> styleProvider,
      Provider<AppEventBus> appProvider,
      Provider<LorsaNixManager> deeplinkProvider,
      Provider<FeedCache> pagerProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<VideoPrefetcher> factoryProvider
  ) {
    return new ArticleDetailFactory(repositoryProvider, styleProvider, appProvider, deeplinkProvider, pagerProvider, contextProvider, factoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a RichPostViewModel can be built without any
   * Provider. The values are passed on unchanged and in the same order.
   */
  public static RichPostViewModel newInstance(CoroutineDispatcher repositoryProvider,
      PostItemAssembler styleProvider, AppEventBus appProvider,
      LorsaNixManager deeplinkProvider, FeedCache pagerProvider,
      TordenoContextProvider contextProvider, VideoPrefetcher factoryProvider) {
    return new RichPostViewModel(repositoryProvider, styleProvider, appProvider, deeplinkProvider,
        pagerProvider, contextProvider, factoryProvider);
  }
}
