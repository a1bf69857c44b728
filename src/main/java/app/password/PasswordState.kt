/*
 * Data class holding the password form's display values: entered credentials, helper text with its
 * error flag, and the continue button's resource-id colour, label and enabled state.
 */
package app.password

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.password.LoginPasswordViewModel.HelperText

data class PasswordState(
    @StringRes val subtitle: Int,
    val email: String,
    val password: String,
    val showHelperText: Boolean,
    val helperText: HelperText,
    val isForgotPasswordCtaVisible: Boolean,
    @ColorRes val continueCtaBackground: Int,
    val continueCtaEnabled: Boolean,
    @StringRes val continueCtaText: Int,
    val isHelperTextInError: Boolean,
)
