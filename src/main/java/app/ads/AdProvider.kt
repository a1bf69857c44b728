package app.ads

import ads.request.AdCreativeRequest

/**
 * Loads one ad for a request: the banner or custom native format that the ad server fills first.
 */
interface AdProvider {

    suspend fun loadAds(
        request: AdCreativeRequest,
        templateIds: List<String>,
        extraTemplateIds: List<String>,
        isTestMode: Boolean
    ): AdResponse

    suspend fun loadAdsWithCallbacks(
        request: AdCreativeRequest,
        adCallbacks: AdCallbacks,
        templateIds: List<String>,
        extraTemplateIds: List<String>,
        isTestMode: Boolean
    ): AdResponse

    companion object {
        /**
         * Load failures that are expected and retried later rather than logged: no fill (3) and
         * mediation no fill (9), the codes the startup ad's timer does not report either.
         */
        val retryCodes = setOf(3, 9)
    }
}
