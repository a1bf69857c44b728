/*
 * Provides FirebaseRemoteConfig from AppServicesModule.Companion.provideRemoteConfig. It has no
 * dependencies, so getInstance returns one shared factory.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  public static RemoteConfigFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideRemoteConfig());
  }

  /**
   * The nested holder class makes INSTANCE lazy, and JVM class initialization makes it
   * thread-safe.
   */
  private abstract static class Holder {
    static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();
  }
}
