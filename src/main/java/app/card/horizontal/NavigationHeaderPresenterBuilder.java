/*
 * Builds horizontal card presenters from seven injected dependencies plus a header data object
 * supplied with each call. createPresenter reads every provider at call time, casts the values,
 * and hands them with the header to newInstance, which passes them in order to the presenter
 * constructor.
 */
package app.card.horizontal;

import app.melrilia.AutoplayScrollListener;
import app.melrilia.WebScrollListener;
import app.postitem.HeaderDecoratorFactory;
import app.postsync.PostSyncCoordinator;

import dagger.internal.Provider;

import jalvero.starship.core.network.dataobject.NavigationHeaderDO;

public final class NavigationHeaderPresenterBuilder {

  /**
   * Supplies the PostSyncCoordinator.
   */
  private final Provider presenterProvider;

  /**
   * Supplies the CardHorizontalScrollTracker.
   */
  private final Provider loaderProvider;

  /**
   * Supplies the AutoplayScrollListener.
   */
  private final Provider scrollProvider;

  /**
   * Supplies the WebScrollListener.
   */
  private final Provider adapterProvider;

  /**
   * Supplies the NavigationStateHolder.
   */
  private final Provider stateProvider;

  /**
   * Supplies the PostListAdapter.
   */
  private final Provider focusProvider;

  /**
   * Supplies the HeaderDecoratorFactory.
   */
  private final Provider layoutProvider;

  /**
   * Providers must arrive in the order createPresenter casts them; if two are swapped, the code
   * still compiles but throws ClassCastException on the first createPresenter call.
   */
  private NavigationHeaderPresenterBuilder(Provider provider, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5,
      Provider provider6, Provider provider7) {
    this.presenterProvider = provider;
    this.loaderProvider = provider2;
    this.scrollProvider = provider3;
    this.adapterProvider = provider4;
    this.stateProvider = provider5;
    this.focusProvider = provider6;
    this.layoutProvider = provider7;
  }

  public static NavigationHeaderPresenterBuilder create(Provider provider,
      Provider provider2, Provider provider3,
      Provider provider4, Provider provider5,
      Provider provider6, Provider provider7) {
    return new NavigationHeaderPresenterBuilder(provider, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * The arguments go to the constructor unchanged, with the header object last.
   */
  public static CardHorizontalPresenter newInstance(PostSyncCoordinator postSyncCoordinator,
      CardHorizontalScrollTracker cardHorizontalScrollTracker,
      AutoplayScrollListener autoplayScrollListener, WebScrollListener webScrollListener,
      NavigationStateHolder navigationStateHolder, PostListAdapter postListAdapter,
      HeaderDecoratorFactory headerDecoratorFactory,
      NavigationHeaderDO navigationHeaderDO) {
    return new CardHorizontalPresenter(postSyncCoordinator, cardHorizontalScrollTracker, autoplayScrollListener,
        webScrollListener, navigationStateHolder, postListAdapter, headerDecoratorFactory,
        navigationHeaderDO);
  }

  /**
   * Every provider is queried again on each call, so any sharing of these dependencies depends on
   * the providers themselves.
   */
  public CardHorizontalPresenter createPresenter(NavigationHeaderDO navigationHeaderDO) {
    return newInstance((PostSyncCoordinator) this.presenterProvider.get(),
        (CardHorizontalScrollTracker) this.loaderProvider.get(),
        (AutoplayScrollListener) this.scrollProvider.get(),
        (WebScrollListener) this.adapterProvider.get(),
        (NavigationStateHolder) this.stateProvider.get(),
        (PostListAdapter) this.focusProvider.get(),
        (HeaderDecoratorFactory) this.layoutProvider.get(),
        navigationHeaderDO);
  }
}
