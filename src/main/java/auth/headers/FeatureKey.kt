package auth.headers

/**
 * The features a feed request names as enabled, by their remote-config key.
 */
enum class FeatureKey(val key: String) {
    GAME_CENTER("gameCenter"),
    SUDOKU("sudoku"),
}
