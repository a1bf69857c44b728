package app.settings2

import androidx.lifecycle.ViewModel
import jalvero.tordeno.base.service.PreferenceServiceImpl
import state.MutableValue
import state.States

class PreferenceViewModel(
    private val preferenceService: PreferenceServiceImpl
) : ViewModel() {

    /**
     * Each value is read from the service once, at construction; changes made directly on the
     * service afterwards are not seen here.
     */
    private var language:  MutableValue<String> = States.mutableStateOf(preferenceService.language)
    private var edition: MutableValue<String> = States.mutableStateOf(preferenceService.edition)
    private var timeZone: MutableValue<String> = States.mutableStateOf(preferenceService.timeZone)
    private var notificationsEnabled: MutableValue<Boolean> = States.mutableStateOf(preferenceService.notificationsEnabled)

    /**
     * Setters change only these in-memory values; the service is written only here, and only
     * through save().
     */
    private fun savePreferences() {
        preferenceService.edition = edition.value
        preferenceService.language = language.value
        preferenceService.timeZone = timeZone.value
        preferenceService.notificationsEnabled = notificationsEnabled.value
    }

    fun getNotificationsEnabled(): MutableValue<Boolean> = notificationsEnabled
    fun getLanguage(): MutableValue<String> = language
    fun getEdition(): MutableValue<String> = edition
    fun getTimeZone(): MutableValue<String> = timeZone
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
