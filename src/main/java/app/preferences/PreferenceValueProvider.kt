/*
 * Supplies an ad request override whose value is the forced ad unit read from the preference
 * service, while isAvailable always reports false.
 */
package app.preferences

import app.ads.AdRequestOverrideListener
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

class PreferenceValueProvider(
    private val preferenceService: PreferenceServiceImpl,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
) : AdRequestOverrideListener {
    override fun getValue(): String? {
        return preferenceService.getForceAdUnit2()
    }

    override fun isAvailable(): Boolean {
        return false
    }
}
