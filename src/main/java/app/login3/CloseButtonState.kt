/*
 * Holds whether the cross close icon shows and the optional text close label.
 */
package app.login3

data class CloseButtonState(
    val crossCloseButtonVisibility: Boolean,
    val textCloseButtonText: String?
)
