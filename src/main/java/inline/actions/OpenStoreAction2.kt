package inline.actions

/**
 * Opens the store page at url.
 */
data class OpenStoreAction2(val url: String) : Action
