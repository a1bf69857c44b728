package app.consent

/**
 * The consent the user gave, once the consent SDK knows an answer.
 */
sealed class Consent {
    data class Consented(
        val hasProductConsent: Boolean,
        val hasAdvertisingConsent: Boolean,
        val hasProductLegitimateInterest: Boolean,
        val hasAdvertisingLegitimateInterest: Boolean
    ) : Consent()

    object NotAvailable : Consent()
}
