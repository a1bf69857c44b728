/*
 * Supplies AppEventBus instances for injection; get and provideService each build a new bus, while
 * the factory itself is one shared instance.
 */
package app.analytics2;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;

public final class AppEventBusFactory implements Factory<AppEventBus> {
  @Override
  public AppEventBus get() {
    return provideService();
  }

  public static AppEventBus provideService() {
    return new AppEventBus();
  }

  /**
   * The holder class loads on the first call only, so INSTANCE is created once, then, with class
   * loading making it thread safe.
   */
  public static AppEventBusFactory getInstance() {
      return AppEventBusFactory.SingletonHolder.INSTANCE;
  }

  private static abstract class SingletonHolder {
      static final AppEventBusFactory INSTANCE = new AppEventBusFactory();
  }
}
