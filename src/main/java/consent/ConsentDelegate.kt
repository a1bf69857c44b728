package consent

import kotlinx.coroutines.flow.Flow

/**
 * Whether consent is collected at all in this build and configuration.
 */
interface ConsentDelegate {
    fun isConsentEnabled(): Boolean

    /**
     * The product and philanthropy solicitation purpose, and the same for its partners; Braze's
     * marketing solicitation attribute needs both.
     */
    fun marketingConsent(): Flow<Boolean>

    fun solicitationConsent(): Flow<Boolean>
}
