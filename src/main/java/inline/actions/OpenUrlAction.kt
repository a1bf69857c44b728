package inline.actions

/**
 * Opens url: in the app when it is one of its deep links, else in the browser.
 */
data class OpenUrlAction(
    val url: String
) : Action
