/*
 * Builds AudioComponentViewModel instances from one AppEventBus provider. get resolves it and
 * passes it to newInstance, which calls the constructor, so each get returns a new view model.
 */
package ad.feed;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleDependencyFactory implements Factory {
  private final Provider<AppEventBus> appProvider;

  private SingleDependencyFactory(Provider<AppEventBus> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AudioComponentViewModel get() {
    return newInstance(appProvider.get());
  }

  public static SingleDependencyFactory create(Provider<AppEventBus> appProvider) {
    return new SingleDependencyFactory(appProvider);
  }

  public static AudioComponentViewModel newInstance(AppEventBus appProvider) {
    return new AudioComponentViewModel(appProvider);
  }
}
