/*
 * Carries a popup's texts and callbacks: an optional title and message, a required positive
 * button, and a dismiss handler.
 */
package login2

import app.android.DialogText
import kotlin.Function0
import kotlin.Pair

/**
 * When negativeButtonConfiguration is left at its default of null, no negative button text or
 * action is supplied.
 */
data class LoginPopupModel(
    val title : DialogText?,
    val message : DialogText?,
    val positiveButtonText : DialogText,
    val onPositiveButtonClicked : Function0<Unit>,
    val onDismissRequest : Function0<Unit>,
    val negativeButtonConfiguration : Pair<DialogText, Function0<Unit>>? = null
)
