/*
 * Pairs an item's uid with its URL, and equality compares both.
 */
package app.article

data class BookmarkModel(
    val uid: String,
    val url: String
)
