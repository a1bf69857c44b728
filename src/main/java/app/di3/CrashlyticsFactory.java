/*
 * Hands out FirebaseCrashlytics from the static CrashlyticsModule.getCrashlytics through one
 * shared factory instance that is created lazily.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsFactory implements Factory<com.google.firebase.crashlytics.FirebaseCrashlytics> {
  public static CrashlyticsFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
    return provideCrashlytics();
  }

  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics() {
    // This is a static call, so no module instance is stored, and a null result fails
    // checkNotNull.
    return Preconditions.checkNotNull(CrashlyticsModule.getCrashlytics());
  }

  private abstract static class Holder {
    static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();
  }
}
