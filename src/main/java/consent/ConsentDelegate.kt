package consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Whether consent is collected at all in this build and configuration.
 */
interface ConsentDelegate {
    fun isConsentEnabled(): Boolean

    /**
     * The product and philanthropy solicitation purpose, and the same for its partners; Braze's
     * marketing solicitation attribute needs both. A delegate that collects no consent gives none.
     */
    fun marketingConsent(): Flow<Boolean> = emptyFlow()

    fun solicitationConsent(): Flow<Boolean> = emptyFlow()
}
