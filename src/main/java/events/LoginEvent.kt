package events

/**
 * What happened in the login flow, as the login library reports it to the app.
 */
sealed class LoginEvent {
    /** A user signed in or signed up. */
    data object LoggedIn : LoginEvent()

    /** The user left the account; the login state is read again. */
    data object LoggedOut : LoginEvent()

    /** The login screens finished after a successful login. */
    data object Completed : LoginEvent()

    /** The user closed the login screens without logging in. */
    data object DismissRequest : LoginEvent()
}
