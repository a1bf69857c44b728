package login2

import functions.EventFilter
import kotlin.Function0

/**
 * isLoading() returns the constructor flag, which every subclass except Success fixes at true,
 * while loadingState() returns the state's own flag.
 */
sealed class LoginState constructor(private val isLoading : Boolean) {

    fun isLoading() : Boolean {
        return isLoading
    }

    abstract fun loadingState() : Boolean

    /**
     * Every backable state exposes getOnBack() and passes true upward, whatever its own isLoading
     * value.
     */
    sealed class BackableState constructor(isLoading : Boolean) : LoginState(isLoading) {
        abstract fun getOnBack() : Function0<Unit>

        data class SignIn(
            private val isLoading : Boolean,
            private val onBack : Function0<Unit>,
            private val email : String,
            private val onSignIn : EventFilter,
            private val onPasswordForgotten : Function0<Unit>
        ) : BackableState(true) {
            override fun loadingState() : Boolean {
                return isLoading
            }

            override fun getOnBack() : Function0<Unit> {
                return onBack
            }

            fun getEmail() : String {
                return email
            }

            fun getOnPasswordForgotten() : Function0<Unit> {
                return onPasswordForgotten
            }

            fun getOnSignIn() : EventFilter {
                return onSignIn
            }
        }

        /**
         * Unlike SignIn and SignUp, email here may be null.
         */
        data class EnterEmail(
            private val isLoading : Boolean,
            private val onBack : Function0<Unit>,
            private val email : String?
        ) : BackableState(true) {
            override fun loadingState() : Boolean {
                return isLoading
            }

            override fun getOnBack() : Function0<Unit> {
                return onBack
            }

            fun getEmail() : String? {
                return email
            }
        }

        data class SignUp(
            private val isLoading : Boolean,
            private val onBack : Function0<Unit>,
            private val email : String,
            private val onPasswordChosen : EventFilter
        ) : BackableState(true) {
            override fun loadingState() : Boolean {
                return isLoading
            }

            override fun getOnBack() : Function0<Unit> {
                return onBack
            }

            fun getEmail() : String {
                return email
            }

            fun getOnPasswordChosen() : EventFilter {
                return onPasswordChosen
            }
        }
    }

    /**
     * Only state whose isLoading() returns false; both loading checks agree here.
     */
    data object Success : LoginState(false) {
        private const val LOADING = false

        override fun loadingState() : Boolean {
            return LOADING
        }
    }

    /**
     * The isLoading value feeds only loadingState(); isLoading() still returns true.
     */
    data class Initial(private val isLoading : Boolean) : LoginState(true) {
        override fun loadingState() : Boolean {
            return isLoading
        }
    }
}
