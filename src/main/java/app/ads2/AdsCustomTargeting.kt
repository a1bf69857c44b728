/*
 * Supplies ad targeting through CustomTargetingHelper. Consent follows the onboarding-complete
 * preference, and the user id is the ppid from the user context. The key-value map merges the user
 * context with the collector's value sets, and feed ads add block, position and rendering keys.
 */
package app.ads2

import android.net.Uri
import app.ads.CustomTargetingHelper
import ads.AdTagBuilder
import app.di.factories.DataCollector
import logging.Logger
import app.userdata.UserMetaDataContextUseCase
import adholder.AdPosition
import jalvero.tordeno.base.service.PreferenceServiceImpl

class AdsCustomTargeting(
    private val preferenceService: PreferenceServiceImpl,
    private val buildAdsMediaUriUseCase: AdTagBuilder,
    private val targetingService: DataCollector,
    private val userMetaDataContextUseCase: UserMetaDataContextUseCase
) : CustomTargetingHelper {

    override fun isPersonalizedAdsAllowed(): Boolean {
        return preferenceService.isOnboardingComplete
    }

    override fun getUserId(): String {
        return userMetaDataContextUseCase.getUserContext().ppid
    }

    override fun buildAdsMediaUri(adTagUrl: String): Uri {
        return buildAdsMediaUriUseCase.appendCustomParams(adTagUrl)
    }

    override fun getCustomTargeting(): MutableMap<String, String> {
        // Collector values overwrite user-context entries with the same key, and the map from
        // buildUserContextMap is filled and returned as is. A null getValues adds nothing.
        // Example: a set of "a" and "b" becomes "a,b", in the set's iteration order.
        val backendTargeting = userMetaDataContextUseCase.buildUserContextMap()
        // Flatten style set from backend into one row comma-separated value.
        targetingService.getValues()?.forEach { (key, valueSet) ->
            backendTargeting[key] = valueSet.joinToString(",")
        }
        return backendTargeting
    }

    /**
     * Works on a copy of the backend map, so the caller's map stays unchanged, and -1 omits its
     * key. Example: block 2, position 5 adds blockIndex=2 and position=pos5. getCustomTargeting is
     * merged last, so its keys win over these.
     */
    fun buildFeedCustomTargeting(
        backendCustomTargeting: Map<String, String>,
        adPosition: AdPosition,
        isCustomRendering: Boolean
    ): Map<String, String> {
        val fullCustomParams = backendCustomTargeting.toMutableMap()
        // add ad position information
        adPosition.takeIf { it.blockIndex != -1 }?.let { blockIndex ->
            fullCustomParams["blockIndex"] = blockIndex.blockIndex.toString()
        }
        adPosition.takeIf { it.position != -1 }?.let { position ->
            fullCustomParams["position"] = "pos${position.position}"
        }

        if (isCustomRendering) {
            fullCustomParams["customRendering"] = "true"
        }

        // add user data context
        fullCustomParams.putAll(
            getCustomTargeting()
        )

        Logger.d("buildFeedCustomTargeting full key-value: $fullCustomParams")
        return fullCustomParams
    }

    companion object
}
