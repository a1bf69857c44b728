package jalvero.tordeno.base

/**
 * Sent when the article with this uid is bookmarked.
 */
data class BookmarkAdded(val uid: String) : ButtonTapped()
