package login2

/**
 * State of the compose login. isLoading() returns the constructor flag, which every state except
 * Success fixes at true, while loadingState is the state's own loading flag.
 */
sealed class LoginState constructor(private val isLoading : Boolean) {

    fun isLoading() : Boolean {
        return isLoading
    }

    abstract val loadingState : Boolean

    /**
     * Every backable state has an onBack action and passes true upward, whatever its own loading
     * value.
     */
    sealed class BackableState constructor(isLoading : Boolean) : LoginState(isLoading) {
        abstract val onBack : () -> Unit

        data class SignIn(
            val loading : Boolean,
            override val onBack : () -> Unit,
            val email : String,
            val onEmailSignIn : (String) -> Unit,
            val onForgotPassword : () -> Unit
        ) : BackableState(true) {
            override val loadingState : Boolean
                get() = loading
        }

        /**
         * Unlike SignIn and SignUp, email here may be null.
         */
        data class EnterEmail(
            val loading : Boolean,
            override val onBack : () -> Unit,
            val email : String?
        ) : BackableState(true) {
            override val loadingState : Boolean
                get() = loading
        }

        data class SignUp(
            val loading : Boolean,
            override val onBack : () -> Unit,
            val email : String,
            val onEmailSignUp : (String) -> Unit
        ) : BackableState(true) {
            override val loadingState : Boolean
                get() = loading
        }
    }

    /**
     * Only state whose isLoading() returns false; both loading checks agree here.
     */
    data object Success : LoginState(false) {
        override val loadingState : Boolean
            get() = false
    }

    /**
     * The loading value feeds only loadingState; isLoading() still returns true.
     */
    data class Initial(val loading : Boolean) : LoginState(true) {
        override val loadingState : Boolean
            get() = loading
    }
}
