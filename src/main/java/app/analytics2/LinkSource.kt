package app.analytics2

/**
 * Sealed set of sources a link can come from; only DeepLink also records a referrer.
 */
sealed class LinkSource {
    abstract val link: String

    data class Notification(override val link: String) : LinkSource()
    data class DeepLink(val referrer: String, override val link: String) : LinkSource()
    data object User : LinkSource() {
        override val link: String = ""
    }
}
