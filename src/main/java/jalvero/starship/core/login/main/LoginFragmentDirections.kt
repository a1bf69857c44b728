/*
 * Builds the navigation action that opens the email login screen and carries its two close-button
 * options as arguments. Callers get only the FragmentArguments interface from
 * toLoginEmailFragment. The private implementation pairs a fixed action id from LoginActionIds
 * with a Bundle, and two actions are equal when both options match.
 */
package jalvero.starship.core.login.main

import android.os.Bundle
import app.navigation.entry.FragmentArguments
import app.support.LoginActionIds

class LoginFragmentDirections private constructor() {

    companion object DirectionsFactory {

        fun toLoginEmailFragment(
            isCloseButtonAnIcon: Boolean,
            closeButtonText: String?
        ) : FragmentArguments = ToLoginEmailFragmentAction(isCloseButtonAnIcon, closeButtonText)
    }

    private class ToLoginEmailFragmentAction(
        private val isCloseButtonAnIcon: Boolean,
        private val closeButtonText: String?
    ) : FragmentArguments {
        private val actionId: Int = LoginActionIds.TO_LOGIN_EMAIL_ACTION_ID

        override fun getPosition() = actionId

        /**
         * Each call builds a new Bundle whose keys are the parameter names; a null closeButtonText
         * is stored as a null string entry.
         */
        override fun getArguments() = Bundle().apply {
            putBoolean("isCloseButtonAnIcon", isCloseButtonAnIcon)
            putString("closeButtonText", closeButtonText)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToLoginEmailFragmentAction) return false

            if (isCloseButtonAnIcon != other.isCloseButtonAnIcon) return false
            if (closeButtonText != other.closeButtonText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isCloseButtonAnIcon.hashCode()
            // A null text adds 0, so (true, null) hashes to 31 times true's hash, and this stays
            // consistent with equals comparing both fields.
            result = 31 * result + (closeButtonText?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ToLoginEmailFragment(isCloseButtonAnIcon=$isCloseButtonAnIcon, closeButtonText=$closeButtonText)"
    }
}
