/*
 * A factory that builds a new NavigationStateHolder on each get(), wrapping the PostListAdapter
 * from its single provider.
 */
package app.card.horizontal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStateHolderProvider implements Factory {

  /**
   * Supplies the PostListAdapter; get() casts its value and throws ClassCastException on any other
   * type.
   */
  private final Provider presenterProvider;

  private NavigationStateHolderProvider(Provider provider) {
    this.presenterProvider = provider;
  }

  public static NavigationStateHolderProvider create(Provider provider) {
    return new NavigationStateHolderProvider(provider);
  }

  public static NavigationStateHolder newInstance(PostListAdapter postListAdapter) {
    return new NavigationStateHolder(postListAdapter);
  }

  @Override
  public NavigationStateHolder get() {
    return newInstance((PostListAdapter) this.presenterProvider.get());
  }
}
