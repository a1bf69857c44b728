package app.analytics2;

import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<AppEventBus> {
  @Override
  public AppEventBus get() {
    return provideService();
  }

  public static AppEventBus provideService() {
    return new AppEventBus();
  }

  /**
   * One shared factory is created on the first getInstance call through the holder class. get()
   * still builds a new AppEventBus each time.
   */
  public static ServiceFactory getInstance() {
      return ServiceFactory.SingletonHolder.INSTANCE;
  }

  private static abstract class SingletonHolder {
      static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
