package app.feed.postui

/** Where a post row stands in its list; rows in the middle have neighbours on both sides. */
enum class ListPosition {
    FIRST,
    MIDDLE,
    LAST,
}
