/*
 * Dagger factory that turns the FirebaseAuth from its one provider into a new
 * FirebaseAuthDataSource on every get call.
 */
package app.auth.firebase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseAuthFactory implements Factory {
    private final Provider authProvider;

    private FirebaseAuthFactory(Provider provider) {
        this.authProvider = provider;
    }

    public static FirebaseAuthFactory create(Provider provider) {
        return new FirebaseAuthFactory(provider);
    }

    public static FirebaseAuthDataSource newInstance(FirebaseAuth firebaseAuth) {
        return new FirebaseAuthDataSource(firebaseAuth);
    }

    @Override
    public FirebaseAuthDataSource get() {
        // The provider is read here on each call rather than when the factory is created.
        return newInstance((FirebaseAuth) this.authProvider.get());
    }
}
