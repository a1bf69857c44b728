/*
 * Implements the content card preference check by reading the content card debug setting from
 * PreferenceService on each call.
 */
package app.deeplink2

import feed.contentcard.ContentCardPreferenceHelper
import jalvero.tordeno.base.service.PreferenceService

class PreferenceFeatureFlag constructor(private val preferenceService: PreferenceService): ContentCardPreferenceHelper {
    override fun isEnabled(): Boolean {
        return preferenceService.isContentCardDebugEnabled
    }

}
