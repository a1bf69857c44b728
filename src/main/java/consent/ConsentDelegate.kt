package consent

/**
 * Whether consent is collected at all in this build and configuration.
 */
interface ConsentDelegate {
    fun isConsentEnabled(): Boolean
}
