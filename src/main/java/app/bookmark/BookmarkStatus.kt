package app.bookmark

/**
 * Bookmark state of a post as the footers and action buttons show it.
 */
sealed class BookmarkStatus {

    /** Not looked up yet. */
    object Unknown : BookmarkStatus()

    /** Looked up: the post is bookmarked or not. */
    data class Known(val isBookmarked: Boolean) : BookmarkStatus()

    /** Bookmarked under the given bookmark id. */
    data class Bookmarked(val bookmark: String, val isSaved: Boolean = true) : BookmarkStatus()

    object NotBookmarked : BookmarkStatus()
}
