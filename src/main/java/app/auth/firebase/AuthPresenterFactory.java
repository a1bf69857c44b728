/*
 * Dagger factory that assembles a LoginCoordinator from five providers. get calls each provider
 * once, casts the values and hands them to newInstance, which forwards them to the constructor in
 * the same order; every get call yields a new coordinator.
 */
package app.auth.firebase;

import com.google.firebase.auth.FirebaseAuth;

import app.zendesk.TokenEncryptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import events.LoginEventBus;

public final class AuthPresenterFactory implements Factory {
    private final Provider authFlowProvider;
    private final Provider authRepositoryProvider;
    private final Provider firebaseAuthProvider;
    private final Provider loginViewModelProvider;
    private final Provider tokenEncryptorProvider;

    /**
     * Parameter order is loginViewModel, authRepository, authFlow, firebaseAuth, tokenEncryptor,
     * matching newInstance; the fields are declared in a different order, so keep this mapping
     * when adding a dependency.
     */
    private AuthPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.loginViewModelProvider = provider;
        this.authRepositoryProvider = provider2;
        this.authFlowProvider = provider3;
        this.firebaseAuthProvider = provider4;
        this.tokenEncryptorProvider = provider5;
    }

    public static AuthPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new AuthPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static LoginCoordinator newInstance(LoginEventBus loginViewModel, AuthRepository authRepository, AuthFlow authFlow, FirebaseAuth firebaseAuth, TokenEncryptor tokenEncryptor) {
        return new LoginCoordinator(loginViewModel, authRepository, authFlow, firebaseAuth, tokenEncryptor);
    }

    @Override
    public LoginCoordinator get() {
        // Providers are read left to right in constructor-argument order, and a provider of the
        // wrong type fails here with ClassCastException.
        return newInstance((LoginEventBus) this.loginViewModelProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (AuthFlow) this.authFlowProvider.get(), (FirebaseAuth) this.firebaseAuthProvider.get(), (TokenEncryptor) this.tokenEncryptorProvider.get());
    }
}
