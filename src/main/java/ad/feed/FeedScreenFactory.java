/*
 * Builds WebPostFeedViewModel instances from seven providers: a CoroutineDispatcher, a
 * DeeplinkHandler, a WebPostItemMapper, a TordenoContextProvider, an AppEventBus, an
 * EventSink.Factory and a PostWebViewClientFactory. create stores them, and get resolves each and
 * passes the values to newInstance. newInstance calls the constructor, so each get produces a new
 * view model. The factory receives the nested EventSink.Factory type rather than an EventSink
 * itself.
 */
package ad.feed;

import kotlinx.coroutines.CoroutineDispatcher;
import jalvero.tordeno.base.deeplink.DeeplinkHandler;
import app.feed.mapping2.WebPostItemMapper;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.AppEventBus;
import app.events.EventSink;
import jalvero.tordeno.feed.list.articles.web.PostWebViewClientFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see WebPostFeedViewModel
 */
public final class FeedScreenFactory implements Factory {
  private final Provider<CoroutineDispatcher> repositoryProvider;

  private final Provider<DeeplinkHandler> deeplinkProvider;

  private final Provider<WebPostItemMapper> stateProvider;

  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<AppEventBus> appProvider;

  /**
   * Supplies the nested EventSink.Factory type, not an EventSink, and that value is passed through
   * to the view model as it is.
   */
  private final Provider<EventSink.Factory> pagerProvider;

  private final Provider<PostWebViewClientFactory> listProvider;

  private FeedScreenFactory(
      Provider<CoroutineDispatcher> repositoryProvider,
      Provider<DeeplinkHandler> deeplinkProvider,
      Provider<WebPostItemMapper> stateProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<AppEventBus> appProvider,
      Provider<EventSink.Factory> pagerProvider,
      Provider<PostWebViewClientFactory> listProvider
  ) {
    this.repositoryProvider = repositoryProvider;
    this.deeplinkProvider = deeplinkProvider;
    this.stateProvider = stateProvider;
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
    this.pagerProvider = pagerProvider;
    this.listProvider = listProvider;
  }

  @Override
  public WebPostFeedViewModel get() {
    // The seven get calls run left to right, and each value keeps its position all the way to the
    // WebPostFeedViewModel constructor.
    return newInstance(repositoryProvider.get(), deeplinkProvider.get(), stateProvider.get(),
        contextProvider.get(), appProvider.get(), pagerProvider.get(), listProvider.get());
  }

  public static FeedScreenFactory create(
      Provider<CoroutineDispatcher> repositoryProvider,
      Provider<DeeplinkHandler> deeplinkProvider,
      Provider<WebPostItemMapper> stateProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<AppEventBus> appProvider,
      Provider<EventSink.Factory> pagerProvider,
      Provider<PostWebViewClientFactory> listProvider
  ) {
    return new FeedScreenFactory(repositoryProvider, deeplinkProvider, stateProvider, contextProvider, appProvider, pagerProvider, listProvider);
  }

  /**
   * Static route for callers that hold resolved dependencies; its parameter order mirrors the
   * fields and the get call.
   */
  public static WebPostFeedViewModel newInstance(
      CoroutineDispatcher repositoryProvider, DeeplinkHandler deeplinkProvider,
      WebPostItemMapper stateProvider, TordenoContextProvider contextProvider, AppEventBus appProvider,
      EventSink.Factory pagerProvider, PostWebViewClientFactory listProvider) {
    return new WebPostFeedViewModel(repositoryProvider, deeplinkProvider, stateProvider,
        contextProvider, appProvider, pagerProvider, listProvider);
  }
}
