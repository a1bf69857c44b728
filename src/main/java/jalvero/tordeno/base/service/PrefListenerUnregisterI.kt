/*
 * Binds a listener to the preference service so that invoking this object unregisters that
 * listener from its SharedPreferences.
 */
package jalvero.tordeno.base.service

import android.content.SharedPreferences

class PrefListenerUnregisterI(
	private val preferenceService: PreferenceServiceImpl,
	private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {
	fun unregister(): Unit =
		preferenceService.prefs.unregisterOnSharedPreferenceChangeListener(listener)

	override fun invoke() {
		unregister()
	}
}
