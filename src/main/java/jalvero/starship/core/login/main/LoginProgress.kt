package jalvero.starship.core.login.main

/**
 * Progress of a sign-in on the login screens.
 */
sealed class LoginProgress {
    object Idle : LoginProgress()

    object Loading : LoginProgress()

    object Success : LoginProgress()
}
