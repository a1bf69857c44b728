/*
 * Provides Gson from AppServicesModule.Companion.provideGson through a single shared factory. Each
 * get asks the module again, and a null result is rejected.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  public static GsonFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideGson());
  }

  private abstract static class Holder {
    static final GsonFactory INSTANCE = new GsonFactory();
  }
}
