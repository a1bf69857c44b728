package app.bookmark

/**
 * Whether a post can be bookmarked and, when it can, whether it is.
 */
sealed class BookmarkState {
    data class BookmarkStateOn(val isBookmarked: Boolean) : BookmarkState()

    object BookmarkStateOff : BookmarkState()
}
