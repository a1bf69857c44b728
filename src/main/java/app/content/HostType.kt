package app.content

/**
 * Hosts whose links are opened as they are, without the link proxy.
 */
enum class HostType(val value: String) {
    LOCAL("localhost")
}
