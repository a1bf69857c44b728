package app.search.ui

/**
 * Whether the soft keyboard covers the window, as keyboardAsState measures it.
 */
enum class KeyboardState {
    Opened,
    Closed
}
