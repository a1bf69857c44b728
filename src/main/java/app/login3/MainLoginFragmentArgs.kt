/*
 * Carries the main login fragment's navigation arguments and converts them to and from a Bundle,
 * using keys that match the property names.
 */
package app.login3

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainLoginFragmentArgs(
    val subtitle: String,
    val isCloseButtonAnIcon: Boolean,
    val closeButtonText: String?
) : NavArgs {

    /**
     * Converts the arguments into a Bundle.
     */
    fun toBundle(): Bundle {
        // All three keys are written, including a null closeButtonText, so fromBundle finds every
        // key it requires.
        val result = Bundle()
        result.putString("subtitle", this.subtitle)
        result.putBoolean("isCloseButtonAnIcon", this.isCloseButtonAnIcon)
        result.putString("closeButtonText", this.closeButtonText)
        return result
    }

    companion object {
        /**
         * Reconstructs the arguments from a Bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainLoginFragmentArgs {
            bundle.classLoader = MainLoginFragmentArgs::class.java.classLoader
            val __subtitle : String
            // subtitle must be present and non-null; a missing key or a null value throws
            // IllegalArgumentException.
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle") ?:
                        throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            val __isCloseButtonAnIcon : Boolean
            // getBoolean is only reached when the key exists, so its false default never hides a
            // missing argument.
            if (bundle.containsKey("isCloseButtonAnIcon")) {
                __isCloseButtonAnIcon = bundle.getBoolean("isCloseButtonAnIcon")
            } else {
                throw IllegalArgumentException("Required argument \"isCloseButtonAnIcon\" is missing and does not have an android:defaultValue")
            }
            // closeButtonText may be null, but its key must still be present; since toBundle
            // always writes it, a round trip never fails here.
            val __closeButtonText : String?
            if (bundle.containsKey("closeButtonText")) {
                __closeButtonText = bundle.getString("closeButtonText")
            } else {
                throw IllegalArgumentException("Required argument \"closeButtonText\" is missing and does not have an android:defaultValue")
            }
            return MainLoginFragmentArgs(__subtitle, __isCloseButtonAnIcon, __closeButtonText)
        }
    }
}
