/*
 * Keeps one file-private deep-link switch, which DeeplinkHandler.DefaultHolder reads and writes
 * through its property or through getEnabled/setEnabled.
 */
package jalvero.tordeno.base.deeplink

/**
 * Starts false, and all three access paths share this one value.
 */
private var deepLinksEnabled: Boolean = false

/**
 * Flag to enable deeplinks (disabled by default).
 */
var DeeplinkHandler.DefaultHolder.isDeepLinksEnabled: Boolean
    get() = deepLinksEnabled
    set(value) {
        deepLinksEnabled = value
    }

fun DeeplinkHandler.DefaultHolder.getEnabled(): Boolean = isDeepLinksEnabled

fun DeeplinkHandler.DefaultHolder.setEnabled(enabled: Boolean) {
    isDeepLinksEnabled = enabled
}
