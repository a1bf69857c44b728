/*
 * Creates navigation arguments for the login password screen. The factory wraps four values in a
 * private data class, whose getArguments packs them into a new Bundle on each call and whose
 * getPosition returns the fixed action id from SupportIds.
 */
package ui.email

import android.os.Bundle
import app.navigation.entry.FragmentArguments
import app.support.SupportIds

/**
 * The private constructor keeps the class from being instantiated; callers use only the companion
 * factory.
 */
abstract class ToLoginPasswordFragmentDirections private constructor() {

    private data class ToLoginPasswordFragment(
        val email: String,
        val isAccountCreation: Boolean,
        val isCloseButtonAnIcon: Boolean,
        val closeButtonText: String?
    ) : FragmentArguments {
        val actionId: Int = SupportIds.toLoginPasswordFragment

        override fun getPosition(): Int = actionId

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            result.putBoolean("isAccountCreation", this.isAccountCreation)
            // These two keys match the ones that EmailFragmentArgs.fromBundle requires.
            result.putBoolean("isCloseButtonAnIcon", this.isCloseButtonAnIcon)
            result.putString("closeButtonText", this.closeButtonText)
            return result
        }
    }

    companion object Factory {

        fun toLoginPasswordFragment(
            email: String,
            isAccountCreation: Boolean,
            isCloseButtonAnIcon: Boolean,
            closeButtonText: String?
        ): FragmentArguments {
            return ToLoginPasswordFragment(email, isAccountCreation, isCloseButtonAnIcon, closeButtonText)
        }
    }
}
