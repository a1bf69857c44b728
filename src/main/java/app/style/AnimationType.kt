package app.style

/**
 * The animation a styled element plays; StyleMapper recognizes only "scale".
 */
enum class AnimationType {
    NONE,
    SCALE,
}
