/*
 * Provides FirebaseFirestore from AppServicesModule.Companion.provideFirestore. There are no
 * dependencies, so getInstance returns a single factory instance.
 */
package app.di3;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseFirestoreFactory implements Factory<FirebaseFirestore> {
  public static FirebaseFirestoreFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirebaseFirestore();
  }

  public static FirebaseFirestore provideFirebaseFirestore() {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideFirestore());
  }

  /**
   * Holder defers creating INSTANCE until getInstance first runs, and JVM class initialization
   * keeps that thread-safe.
   */
  private abstract static class Holder {
    static final FirebaseFirestoreFactory INSTANCE = new FirebaseFirestoreFactory();
  }
}
