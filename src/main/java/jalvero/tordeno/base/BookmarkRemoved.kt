package jalvero.tordeno.base

/**
 * Sent when the bookmark of the article with this uid is removed.
 */
data class BookmarkRemoved(val uid: String) : ButtonTapped()
