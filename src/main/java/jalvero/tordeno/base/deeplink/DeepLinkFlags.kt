package jalvero.tordeno.base.deeplink

/**
 * Backs isDeepLinksEnabled for the whole process; false until set.
 */
private var deepLinksEnabled: Boolean = false

/**
 * Flag to enable deeplinks (disabled by default).
 */
var DeepLinkConfig.Companion.isDeepLinksEnabled: Boolean
    get() = deepLinksEnabled
    set(value) {
        deepLinksEnabled = value
    }
