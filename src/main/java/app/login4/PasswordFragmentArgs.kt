/*
 * Holds the four navigation arguments of the password screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and throws IllegalArgumentException at the first missing one.
 * Email must also be non-null, while closeButtonText may hold null.
 */
package app.login4

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordFragmentArgs(
    val email : String,
    val isAccountCreation : Boolean,
    val isCloseButtonAnIcon : Boolean,
    val closeButtonText : String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.classLoader = PasswordFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A present key that maps to null is rejected, because the constructor takes email
                // as a non-null String.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }

            val __isAccountCreation : Boolean
            if (bundle.containsKey("isAccountCreation")) {
                // getBoolean returns false for a value of the wrong type, so only the key's
                // presence is checked here.
                __isAccountCreation = bundle.getBoolean("isAccountCreation")
            } else {
                throw IllegalArgumentException("Required argument \"isAccountCreation\" is missing and does not have an android:defaultValue")
            }

            val __isCloseButtonAnIcon : Boolean
            if (bundle.containsKey("isCloseButtonAnIcon")) {
                __isCloseButtonAnIcon = bundle.getBoolean("isCloseButtonAnIcon")
            } else {
                throw IllegalArgumentException("Required argument \"isCloseButtonAnIcon\" is missing and does not have an android:defaultValue")
            }

            val __closeButtonText : String?
            if (bundle.containsKey("closeButtonText")) {
                // A null string is accepted and only a missing key fails, so callers must put this
                // key even when there is no text.
                __closeButtonText = bundle.getString("closeButtonText")
            } else {
                throw IllegalArgumentException("Required argument \"closeButtonText\" is missing and does not have an android:defaultValue")
            }

            return PasswordFragmentArgs(__email, __isAccountCreation, __isCloseButtonAnIcon, __closeButtonText)
        }
    }
}
