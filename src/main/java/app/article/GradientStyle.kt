package app.article

/** The gradient laid over a post's visual, chosen by where the post is shown. */
enum class GradientStyle {
    NONE,
    STANDARD_IN_FEED,
    STANDARD_IN_CAROUSEL,
    RICH,
}
