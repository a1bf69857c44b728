/*
 * Builds SignaturePostViewModel instances from the same seven dependency types, in the same order,
 * that ArticleDetailFactory uses for RichPostViewModel. create stores the providers, and get
 * resolves all of them on each call and passes the results to newInstance. newInstance invokes the
 * constructor directly, so each get returns a new view model. Nothing besides the final provider
 * fields is kept.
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
 * @see SignaturePostViewModel
 */
public final class ArticleFactory implements Factory {
  private final Provider<CoroutineDispatcher> repositoryProvider;

  private final Provider<PostItemAssembler> styleProvider;

  private final Provider<AppEventBus> appProvider;

  private final Provider<LorsaNixManager> deeplinkProvider;

  private final Provider<FeedCache> pagerProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<VideoPrefetcher> factoryProvider;

  /**
   * Private constructor that outside code reaches only through create, which forwards the
   * providers unchanged.
   */
  private ArticleFactory(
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
  public SignaturePostViewModel get() {
    // Arguments are evaluated left to right, so repositoryProvider is resolved first and
    // factoryProvider last. A provider that throws stops construction before the view model
    // exists.
    return newInstance(repositoryProvider.get(), styleProvider.get(), appProvider.get(),
        deeplinkProvider.get(), pagerProvider.get(), contextProvider.get(), factoryProvider.get());
  }

  public static ArticleFactory create(
      Provider<CoroutineDispatcher> repositoryProvider,
      Provider<PostItemAssembler> styleProvider,
      Provider<AppEventBus> appProvider,
      Provider<LorsaNixManager> deeplinkProvider,
      Provider<FeedCache> pagerProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<VideoPrefetcher> factoryProvider
  ) {
    return new ArticleFactory(repositoryProvider, styleProvider, appProvider, deeplinkProvider, pagerProvider, contextProvider, factoryProvider);
  }

  /**
   * Static path for callers that already hold the dependencies, bypassing the providers entirely.
   */
  public static SignaturePostViewModel newInstance(CoroutineDispatcher repositoryProvider,
      PostItemAssembler styleProvider, AppEventBus appProvider,
      LorsaNixManager deeplinkProvider, FeedCache pagerProvider,
      TordenoContextProvider contextProvider, VideoPrefetcher factoryProvider) {
    return new SignaturePostViewModel(repositoryProvider, styleProvider, appProvider, deeplinkProvider,
        pagerProvider, contextProvider, factoryProvider);
  }
}
