package ads

/**
 * Opens the links an ad creative is tapped on, and tells a listener of each link opened.
 */
interface LinkNavigationService {
    fun setListener(listener: ((String) -> Unit)?)

    fun openUrl(url: String)
}
