/*
 * Creates the login screens' objects by hand and places them into the fragments and the view model
 * factory holder. A builder checks that the Firebase keys and the application were given before
 * the component exists. Each inject call then builds a fresh presenter or view model. Only the
 * Firebase auth repository is created once, lazily, and every object that needs it gets that one
 * instance.
 */
package auth

import android.app.Application
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import app.auth.email.EmailLoginPresenter
import app.auth.firebase.AuthRepository
import app.auth.firebase.FacebookLoginFactory
import app.auth.firebase.FirebaseAuthDataSource
import app.login.AccountLookupUseCase
import app.login.AuthErrorMapper
import app.login.LoginUseCase
import app.login.PasswordResetUseCase
import app.login.SignUpUseCase
import app.login3.LoginNavigationDelegate
import app.login4.LottieAnimationHelper
import app.password.LoginPasswordViewModel
import app.support.LoginCore
import app.viewmodel.ViewModelFactory
import auth.login.LoginViewModel
import firebase.FirebaseTopicSubscriber
import jalvero.starship.core.login.FirebaseKeysDO
import jalvero.starship.core.login.email.view.EmailFragment
import jalvero.starship.core.login.main.LoginViewModel2
import jalvero.starship.core.login.main.MainLoginFragment
import jalvero.starship.core.login.password.view.PasswordFragment
import kotlinx.coroutines.Dispatchers
import login.AuthDialogs
import login.FacebookSignIn
import login.OneTapSignIn
import rx.bridge.SubscribeBridgeImpl
import viewmodel.ViewModelFactoryHolder

/**
 * The component that Dagger would generate for [AuthComponent]. Every injection builds new view
 * models; the Firebase repository is shared.
 */
internal class DaggerAuthComponent private constructor(
    @Suppress("unused") private val firebaseKeys: FirebaseKeysDO,
    @Suppress("unused") private val application: Application,
) : AuthComponent {

    /**
     * Created on first use and kept for the component's life. It wraps the default FirebaseAuth
     * instance.
     */
    private val authRepository: AuthRepository by lazy { FirebaseAuthDataSource(FirebaseAuth.getInstance()) }

    /**
     * Built anew on each call, so the main login's one-tap sign-in and the compose login's view
     * model each get their own mapper over the shared repository.
     */
    private fun authErrorMapper() = AuthErrorMapper(authRepository)

    private fun loginViewModel2() = LoginViewModel2(
        SubscribeBridgeImpl(),
        AuthDialogs(),
        LoginNavigationDelegate(SubscribeBridgeImpl()),
        authRepository,
        FacebookSignIn(FacebookLoginFactory.newInstance(LoginManager.getInstance())),
        OneTapSignIn(authErrorMapper()),
        Dispatchers.Default,
        Dispatchers.Main,
    )

    /**
     * The presenter and the topic subscriber share one SubscribeBridgeImpl, while the navigation
     * delegate gets a separate one.
     */
    private fun emailLoginPresenter(): EmailLoginPresenter {
        val disposer = SubscribeBridgeImpl()
        return EmailLoginPresenter(
            disposer,
            AuthDialogs(),
            LoginNavigationDelegate(SubscribeBridgeImpl()),
            FirebaseTopicSubscriber(disposer, authRepository),
            Dispatchers.Default,
            Dispatchers.Main,
        )
    }

    /**
     * Its PasswordAuthenticationService reads the default FirebaseAuth for the signed-in user
     * after a successful sign-in.
     */
    private fun loginPasswordViewModel() = LoginPasswordViewModel(
        SubscribeBridgeImpl(),
        AuthDialogs(),
        LoginNavigationDelegate(SubscribeBridgeImpl()),
        PasswordAuthenticationService(authRepository, FirebaseAuth.getInstance()),
        Dispatchers.Default,
        Dispatchers.Main,
    )

    private fun loginViewModel() = LoginViewModel(
        AccountLookupUseCase(authRepository),
        SignUpUseCase(authRepository),
        PasswordResetUseCase(authRepository),
        authErrorMapper(),
        LoginUseCase(LoginCore.resultBus, authRepository),
    )

    override fun inject(fragment: EmailFragment) {
        fragment.viewModel = emailLoginPresenter()
    }

    override fun inject(fragment: MainLoginFragment) {
        fragment.viewModel = loginViewModel2()
    }

    override fun inject(fragment: PasswordFragment) {
        fragment.viewModel = loginPasswordViewModel()
        fragment.animatorDelegate = LottieAnimationHelper()
    }

    override fun inject(holder: ViewModelFactoryHolder) {
        // This factory knows only LoginViewModel, and asking it for any other class throws
        // IllegalArgumentException. Every create call runs the lambda, so it builds a new view
        // model each time.
        holder.viewModelFactory = ViewModelFactory(mapOf(LoginViewModel::class.java to { loginViewModel() }))
    }

    private class Builder : AuthComponent.Builder {
        private var firebaseKeys: FirebaseKeysDO? = null
        private var application: Application? = null

        override fun setFirebaseKeys(firebaseKeys: FirebaseKeysDO) = apply { this.firebaseKeys = firebaseKeys }

        override fun application(application: Application) = apply { this.application = application }

        /**
         * Throws IllegalStateException naming the missing value if setFirebaseKeys or application
         * was never called.
         */
        override fun build(): AuthComponent = DaggerAuthComponent(
            checkNotNull(firebaseKeys) { "FirebaseKeysDO must be set" },
            checkNotNull(application) { "Application must be set" },
        )
    }

    companion object {
        /**
         * Because the constructor is private, this builder is the only way to get a component.
         */
        fun builder(): AuthComponent.Builder = Builder()
    }
}
