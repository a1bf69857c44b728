package ad.mraid

/**
 * What an ad creative's commands ask of the host: a new height, a link to open (and who hears of
 * it), a second panel to show.
 */
interface MraidCommandListener {
    fun onResize(size: Int)

    fun setOnLinkOpenedCallback(callback: ((String) -> Unit)?)

    fun openUrl(url: String)

    fun openPanel(htmlPath: String)
}
