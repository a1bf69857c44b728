package app.ads

/**
 * The app events an ad's creative sends, by the name it sends them under.
 */
enum class AdCallbackType(val value: String) {
    BUTTON_CLICKED("buttonClicked"),
    AD_SIZE("adSize"),
    UNSUPPORTED(""),
}
