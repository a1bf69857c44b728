/*
 * Supplies the feed fragment by delegating to ShowcaseFragmentModule.provideFragment and needs no
 * other dependency. create wraps one module, and each get calls the static provideFragment, which
 * rejects a null result.
 */
package app.injection;

import jalvero.tordeno.feed.ui.BaseFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFeedFragmentFactory implements Factory {
  private final ShowcaseFragmentModule module;

  private BaseFeedFragmentFactory(ShowcaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseFeedFragment get() {
    return provideFragment(module);
  }

  public static BaseFeedFragmentFactory create(ShowcaseFragmentModule module) {
    return new BaseFeedFragmentFactory(module);
  }

  public static BaseFeedFragment provideFragment(ShowcaseFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFragment());
  }
}
