package app.ads

/**
 * Developer overrides of ad requests: a forced ad unit id (null when none), and whether custom
 * native formats are left out of the request.
 */
interface AdRequestOverrideListener {
    fun getValue(): String?

    fun isAvailable(): Boolean
}
