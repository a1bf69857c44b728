package app.support

/**
 * How the login screens show their close button: an icon once the user is signed in, or a text
 * button carrying the given message.
 */
sealed class LoginState {

    object LoginStateSuccess : LoginState()

    data class LoginStateError(val message: String) : LoginState()
}
