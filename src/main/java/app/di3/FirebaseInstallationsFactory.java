/*
 * Provides FirebaseInstallations from AppServicesModule.Companion.provideFirebaseInstallations.
 * There are no inputs, so getInstance shares one factory object.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseInstallationsFactory implements Factory<com.google.firebase.installations.FirebaseInstallations> {
  public static FirebaseInstallationsFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public com.google.firebase.installations.FirebaseInstallations get() {
    // Each get calls the module method again, so any reuse of the underlying FirebaseInstallations
    // is up to that method.
    return provideFirebaseInstallations();
  }

  public static com.google.firebase.installations.FirebaseInstallations provideFirebaseInstallations() {
    // A null return throws a NullPointerException through checkNotNull.
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideFirebaseInstallations());
  }

  private abstract static class Holder {
    static final FirebaseInstallationsFactory INSTANCE = new FirebaseInstallationsFactory();
  }
}
