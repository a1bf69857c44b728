package app.settings2

import jalvero.tordeno.base.service.PreferenceServiceImpl

/**
 * Builds a new PreferenceViewModel over the same service on each call.
 */
class PreferenceViewModelFactory(
    private val preferenceService: PreferenceServiceImpl
) {
    fun createViewModel(): PreferenceViewModel {
        return PreferenceViewModel(preferenceService)
    }
}
