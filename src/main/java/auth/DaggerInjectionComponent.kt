/*
 * Holds the login library's graph: one lazily built coordinator per component. It is assembled
 * from a new event bus, the default FirebaseAuth, the Facebook login manager and a token
 * encryptor. Callers set both builder values, build, then ask for the coordinator.
 */
package auth

import android.app.Application
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import app.auth.firebase.AuthPresenterFactory
import app.auth.firebase.FacebookLoginFactory
import app.auth.firebase.FirebaseAuthFactory
import app.auth.firebase.LoginCoordinator
import app.crypto.AesCipher
import app.crypto.RsaCipher
import app.zendesk.TokenEncryptor
import events.LoginEventBus
import jalvero.starship.core.login.FirebaseKeysDO

/**
 * The component that Dagger would generate for [InjectionComponent]: one coordinator and one event
 * bus for the whole process.
 */
class DaggerInjectionComponent private constructor(
    @Suppress("unused") private val firebaseKeys: FirebaseKeysDO,
    @Suppress("unused") private val application: Application,
) : InjectionComponent {

    private val loginEventBus by lazy { LoginEventBus() }

    /**
     * Read once, then passed to the coordinator both directly and wrapped, so both refer to the
     * same FirebaseAuth.
     */
    private val firebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Created on the first loginCoordinator() call. Later calls return this same object.
     */
    private val loginCoordinator by lazy {
        AuthPresenterFactory.newInstance(
            loginEventBus,
            FirebaseAuthFactory.newInstance(firebaseAuth),
            FacebookLoginFactory.newInstance(LoginManager.getInstance()),
            firebaseAuth,
            TokenEncryptor(AesCipher(), RsaCipher()),
        )
    }

    override fun loginCoordinator(): LoginCoordinator = loginCoordinator

    private class Builder : InjectionComponent.Builder {
        private var firebaseKeys: FirebaseKeysDO? = null
        private var application: Application? = null

        override fun setFirebaseKeys(firebaseKeys: FirebaseKeysDO) = apply { this.firebaseKeys = firebaseKeys }

        override fun application(application: Application) = apply { this.application = application }

        /**
         * Throws IllegalStateException when either value was never set.
         */
        override fun build(): InjectionComponent = DaggerInjectionComponent(
            checkNotNull(firebaseKeys) { "FirebaseKeysDO must be set" },
            checkNotNull(application) { "Application must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerInjectionComponent.builder() directly.
         */
        @JvmStatic
        fun builder(): InjectionComponent.Builder = Builder()
    }
}
