/*
 * Immutable snapshot of the entered email and the support-text and continue-button display values.
 */
package app.auth.email

data class EmailState(
    val email: String,
    val supportTextResId: Int,
    val supportTextColor: Int,
    val continueCtaBackground: Int,
    val continueCtaTextColor: Int,
    val continueCtaEnabled: Boolean
)
