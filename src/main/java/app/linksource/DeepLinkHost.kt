package app.linksource

/**
 * Hosts of the app's own deep-link scheme: newsapp://execute?action=<JSON> and
 * newsapp://openStory?storyUrl=<url>.
 */
enum class DeepLinkHost(val value: String) {
    EXECUTE("execute"),
    OPENSTORY("openStory")
}
