/*
 * Dagger factory wrapping one LoginManager provider; get reads it, casts it and builds a new
 * FacebookLoginService through newInstance each time.
 */
package app.auth.firebase;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacebookLoginFactory implements Factory {
    private final Provider loginManagerProvider;

    private FacebookLoginFactory(Provider provider) {
        this.loginManagerProvider = provider;
    }

    public static FacebookLoginFactory create(Provider provider) {
        return new FacebookLoginFactory(provider);
    }

    /**
     * Static path for building the service directly from an existing LoginManager, bypassing the
     * provider.
     */
    public static FacebookLoginService newInstance(LoginManager login_manager) {
        return new FacebookLoginService(login_manager);
    }

    @Override
    public FacebookLoginService get() {
        return newInstance((LoginManager) this.loginManagerProvider.get());
    }
}
