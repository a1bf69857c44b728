/*
 * Builds the context map attached to an event: any context parameters the event already carries,
 * plus one entry under a fixed schema key holding the user's consent decisions. The consent state
 * is read from the manager on every call, so each event reflects the state at the time it is
 * enriched.
 */
package consent

import app.consent.Consent
import app.consent.ConsentManager
import context.event.BaseEvent
import context.event.ContextEvent

/**
 * Enriches events with a context describing the user's consents.
 */
class ConsentTracker(private val consentProvider: ConsentManager) {
    fun enrichEvent(event: BaseEvent): Map<String, Any?> {
        val contexts = mutableMapOf<String, Any?>()

        if (event is ContextEvent) {
            contexts.putAll(event.contextParameters)
        }

        // This runs after copying the event's parameters, so it replaces any entry the event had
        // under the same key.
        contexts[TORDENO_SCHEMA] = buildConsentMap(consentProvider.getConsentState())

        return contexts.toMap()
    }

    private fun buildConsentMap(consent: Consent): Map<String, String?> {
        val decisionPurposes = if (consent is Consent.Consented) {
            Pair(
                (consent.hasAdvertisingConsent && consent.hasAdvertisingLegitimateInterest).toString(),
                (consent.hasProductConsent && consent.hasProductLegitimateInterest).toString()
            )
        } else {
            // Without a consented state, both purposes hold the four-letter string "null", not a
            // null value.
            Pair("null", "null")
        }

        return mapOf(
            "advertising" to decisionPurposes.first,
            "productAndPhilanthropy" to decisionPurposes.second
        )
    }

    companion object {
        private const val TORDENO_SCHEMA =
            "iglu:ca.brideria/context_tordeno_user_consents/jsonschema/1-0-0"
    }
}
