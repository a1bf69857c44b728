/*
 * Supplies the auth objects: platform singletons for Firebase auth and Facebook login, and a fresh
 * delegate and helper on each call.
 */
package auth

import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import login.AuthHelper
import login.FirebaseAuthDelegateDefault

object AuthProvidersModule {
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    fun provideAuthDelegate(): FirebaseAuthDelegateDefault = FirebaseAuthDelegateDefault()

    fun provideAuthHelper(): AuthHelper = AuthHelper()

    fun provideFacebookLogin(): LoginManager = LoginManager.getInstance()
}
