package app.settings2

import androidx.lifecycle.ViewModel
import jalvero.tordeno.base.service.PreferenceServiceImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Keeps editable copies of four preferences as Compose state, each read once from the preference
 * service when the view model is built. The setters change only that state; the service stays
 * unchanged until save writes all four values back in one pass.
 */
class PreferenceViewModel(
    private val preferenceService: PreferenceServiceImpl
) : ViewModel() {

    private var language:  MutableState<String> = mutableStateOf(preferenceService.language)
    private var edition: MutableState<String> = mutableStateOf(preferenceService.edition)
    private var timeZone: MutableState<String> = mutableStateOf(preferenceService.timeZone)
    /**
     * Backed by the service's isAdForceCustomRenderingEnabled flag, which is read here and written
     * back in savePreferences.
     */
    private var notificationsEnabled: MutableState<Boolean> = mutableStateOf(preferenceService.isAdForceCustomRenderingEnabled)

    /**
     * Writes all four values every time, even unchanged ones, in the order edition, language, time
     * zone, then the flag.
     */
    private fun savePreferences() {
        preferenceService.edition = edition.value
        preferenceService.language = language.value
        preferenceService.timeZone = timeZone.value
        preferenceService.isAdForceCustomRenderingEnabled = notificationsEnabled.value
    }

    /**
     * Returns the state holder itself, so a caller that sets its value directly has the same
     * effect as the matching setter, and Compose readers recompose on change.
     */
    fun getNotificationsEnabled(): MutableState<Boolean> = notificationsEnabled
    fun getLanguage(): MutableState<String> = language
    fun getEdition(): MutableState<String> = edition
    fun getTimeZone(): MutableState<String> = timeZone
    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled.value = enabled
    }

    fun setLanguage(language: String) {
        this.language.value = language
    }

    fun setEdition(edition: String) {
        this.edition.value = edition
    }

    fun setTimeZone(timeZone: String) {
        this.timeZone.value = timeZone
    }

    fun save() {
        savePreferences()
    }
}
