package app.auth.firebase;

import com.facebook.login.e0_2;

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

    public static FacebookLoginService newInstance(e0_2 login_manager) {
        return new FacebookLoginService(login_manager);
    }

    @Override
    public FacebookLoginService get() {
        return newInstance((e0_2) this.loginManagerProvider.get());
    }
}
