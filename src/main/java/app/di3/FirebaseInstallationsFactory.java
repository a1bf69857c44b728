package app.di3;

import inject.Factory;
import inject.Preconditions;

public final class FirebaseInstallationsFactory implements Factory<com.google.firebase.installations.c_2> {
  /**
   * Holder delays creating the single instance until the first call, and class initialization
   * makes that thread-safe.
   */
  public static FirebaseInstallationsFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public com.google.firebase.installations.c_2 get() {
    return provideFirebaseInstallations();
  }

  public static com.google.firebase.installations.c_2 provideFirebaseInstallations() {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideFirebaseInstallations());
  }

  private abstract static class Holder {
    static final FirebaseInstallationsFactory INSTANCE = new FirebaseInstallationsFactory();
  }
}
