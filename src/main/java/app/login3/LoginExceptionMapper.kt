/*
 * Maps any auth failure onto the login module's own exception types, keeping the original
 * throwable as the cause.
 */
package app.login3

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import jalvero.starship.core.login.main.InvalidCredentialsException
import jalvero.starship.core.login.main.LoginException
import jalvero.starship.core.login.main.NetworkException
import jalvero.starship.core.login.main.UnknownLoginException
import jalvero.starship.core.login.main.WeakPasswordException

/**
 * The weak-password case is tested before the invalid-credentials case because the Firebase
 * weak-password exception is a subclass of it and would otherwise be caught there.
 */
internal fun Throwable.toLoginException(): LoginException =
    when (this) {
        is FirebaseAuthWeakPasswordException ->
            WeakPasswordException("Password is too weak", this)

        is FirebaseAuthInvalidCredentialsException ->
            if (this.errorCode == "ERROR_WRONG_PASSWORD") {
                InvalidCredentialsException("Password is invalid", this)
            } else {
                UnknownLoginException("Unknown credential error (" + this.errorCode + ")", this)
            }

        is FirebaseNetworkException ->
            NetworkException("Could not connect to the internet", this)

        else -> UnknownLoginException("Unknown auth exception", this)
    }
