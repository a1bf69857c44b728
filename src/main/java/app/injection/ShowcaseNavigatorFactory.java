/*
 * Supplies a ScrollController for the showcase fragment. get resolves the fragment provider, casts
 * the value to ShowcaseFragment and hands it to module.provideNavigator through the static
 * provideNavigator, which rejects a null result.
 */
package app.injection;

import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;

import scroll.ScrollController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShowcaseNavigatorFactory implements Factory{
  private final ShowcaseFragmentModule module;

  /**
   * Must yield a ShowcaseFragment; any other value fails the cast in get with ClassCastException.
   */
  private final Provider fragmentProvider;

  private ShowcaseNavigatorFactory(
      ShowcaseFragmentModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ScrollController get() {
    return provideNavigator(module, (ShowcaseFragment) fragmentProvider.get());
  }

  public static ShowcaseNavigatorFactory create(
      ShowcaseFragmentModule module, Provider fragmentProvider) {
    return new ShowcaseNavigatorFactory(module, fragmentProvider);
  }

  public static ScrollController provideNavigator(
      ShowcaseFragmentModule module, ShowcaseFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(fragment));
  }
}
