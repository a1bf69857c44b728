package auth.headers

/**
 * The features of the remote enabled-feature configuration, by the key that names each one there
 * and in the games API's activeConfigurations parameter.
 */
enum class FeatureKey(val key: String) {
    RENSA_RIX("rensaRix"),
    BALADO("balado"),
    PLAYER_STICKY_BALADO("playerStickyBalado"),
    GAME_CENTER("gameCenter"),
    SUDOKU("sudoku"),
}
