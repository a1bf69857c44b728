package jalvero.starship.core.login.main

/**
 * What the password screen shows: the form while Ready, nothing while Loading, the success
 * animation on Success, then Finish returns the result to the caller.
 */
sealed class LoginEvent {
    object Ready : LoginEvent()

    object Loading : LoginEvent()

    object Success : LoginEvent()

    object Finish : LoginEvent()
}
