/*
 * Reads the email screen's navigation arguments from a Bundle; both keys must be present or
 * fromBundle throws IllegalArgumentException, even though closeButtonText itself may be null.
 */
package ui.email

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailFragmentArgs(
    val isCloseButtonAnIcon: Boolean,
    val closeButtonText: String?
) : NavArgs {

    companion object Factory {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailFragmentArgs {
            // The class loader is set before any key is read, so the bundle unparcels its contents
            // with this class's loader.
            bundle.classLoader = EmailFragmentArgs::class.java.classLoader
            val isCloseButtonAnIcon : Boolean
            if (bundle.containsKey("isCloseButtonAnIcon")) {
                isCloseButtonAnIcon = bundle.getBoolean("isCloseButtonAnIcon")
            } else {
                throw IllegalArgumentException("Required argument \"isCloseButtonAnIcon\" is missing and does not have an android:defaultValue")
            }
            val closeButtonText : String?
            if (bundle.containsKey("closeButtonText")) {
                // A key that is present with a null value is accepted and yields null; only a
                // missing key fails.
                closeButtonText = bundle.getString("closeButtonText")
            } else {
                throw IllegalArgumentException("Required argument \"closeButtonText\" is missing and does not have an android:defaultValue")
            }
            val result = EmailFragmentArgs(isCloseButtonAnIcon,closeButtonText)
            return result
        }
    }
}
