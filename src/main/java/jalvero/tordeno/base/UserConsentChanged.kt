package jalvero.tordeno.base

/**
 * Raised when user consent changes.
 *
 * @property advertising User choice for personalised advertising
 * @property philanthropy User choice for personalised philanthropy actions
 */
data class UserConsentChanged(
    val advertising: String,
    val philanthropy: String,
) : GlobalEvent
