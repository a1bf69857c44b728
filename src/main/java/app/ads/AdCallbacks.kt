package app.ads

/**
 * What an ad's creative asks of the app through its app events: open a link it was tapped on, and
 * the size it wants to be shown at.
 */
interface AdCallbacks {
    fun onButtonClicked(url: String)

    fun onAdSizeReceived(adSize: String)
}
