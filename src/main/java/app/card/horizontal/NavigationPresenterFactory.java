/*
 * A factory that assembles a PostListAdapter from six dependencies. get() resolves the providers
 * in constructor order, casts the results, and passes them to newInstance, which calls the adapter
 * constructor, so each get() constructs a new adapter.
 */
package app.card.horizontal;

import androidx.recyclerview.widget.RecyclerView;

import app.post.card.PostCardViewHolderFactory;
import app.postitem.PostItemFactory;
import app.postsync.PostSyncCoordinator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

public final class NavigationPresenterFactory implements Factory {

  /**
   * Supplies the AppEventBus.
   */
  private final Provider baseProvider;

  private final Provider scrollProvider;

  /**
   * Supplies the PostSyncCoordinator.
   */
  private final Provider layoutProvider;

  /**
   * Supplies the RecycledViewPool that newInstance passes to the adapter.
   */
  private final Provider adapterProvider;

  /**
   * Supplies the TordenoContextProvider.
   */
  private final Provider contextProvider;

  /**
   * Supplies the PostItemFactory.
   */
  private final Provider configProvider;

  /**
   * Order is fixed: event bus, view holder factory, sync coordinator, RecyclerView.RecycledViewPool value,
   * context provider, item factory. For example, scrollProvider supplies the view holder factory.
   */
  private NavigationPresenterFactory(Provider provider, Provider provider2, Provider provider3,
      Provider provider4, Provider provider5, Provider provider6) {
    this.baseProvider = provider;
    this.scrollProvider = provider2;
    this.layoutProvider = provider3;
    this.adapterProvider = provider4;
    this.contextProvider = provider5;
    this.configProvider = provider6;
  }

  public static NavigationPresenterFactory create(Provider provider, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5,
      Provider provider6) {
    return new NavigationPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
  }

  /**
   * Can be called directly with values that are already resolved; get() only resolves the
   * providers first.
   */
  public static PostListAdapter newInstance(AppEventBus appEventBus,
      PostCardViewHolderFactory postCardViewHolderFactory, PostSyncCoordinator postSyncCoordinator,
      RecyclerView.RecycledViewPool recycledViewPool, TordenoContextProvider tordenoContextProvider,
      PostItemFactory postItemFactory) {
    return new PostListAdapter(appEventBus, postCardViewHolderFactory, postSyncCoordinator, recycledViewPool,
        tordenoContextProvider, postItemFactory);
  }

  @Override
  public PostListAdapter get() {
    // A provider that yields the wrong type fails here with ClassCastException, not when the
    // factory is constructed.
    return newInstance((AppEventBus) this.baseProvider.get(),
        (PostCardViewHolderFactory) this.scrollProvider.get(),
        (PostSyncCoordinator) this.layoutProvider.get(),
        (RecyclerView.RecycledViewPool) this.adapterProvider.get(),
        (TordenoContextProvider) this.contextProvider.get(),
        (PostItemFactory) this.configProvider.get());
  }
}
