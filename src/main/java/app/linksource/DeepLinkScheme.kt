package app.linksource

/**
 * The app's own deep-link scheme.
 */
enum class DeepLinkScheme(val value: String) {
    BRIDERIA("newsapp")
}
