package ad.mraid

/**
 * What an MRAID web view reports to its container: page loaded, resize, links, panels and
 * command errors.
 */
interface MraidListener {
    fun onResize(height: Int)

    fun onLoadingComplete()

    fun onOpenPanel(htmlPath: String)

    fun onOpenUrl(url: String)

    fun onError(error: CommandParseException)
}
