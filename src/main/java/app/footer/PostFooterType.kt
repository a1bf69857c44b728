package app.footer

/**
 * Footer layout of a post: the regular one, or the larger one opinion posts use.
 */
enum class PostFooterType {
    NORMAL,
    OPINION
}
