/*
 * Pairs a clicked Clickable element with a uid string as one immutable value.
 */
package app.audio

data class ClickAction (
    val clickedElement: Clickable,
    val uid: String
)
