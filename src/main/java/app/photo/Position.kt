package app.photo

/**
 * Where a photo module or gallery puts its texts: over the picture or under it.
 */
enum class Position {
    OVER,
    UNDER
}
