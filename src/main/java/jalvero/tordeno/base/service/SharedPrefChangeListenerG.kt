/*
 * Forwards each change of a single preference key to a coroutine channel, reading the new value
 * with the getter that fits the type of defaultValue.
 */
package jalvero.tordeno.base.service

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

class SharedPrefChangeListenerG(
	private val key: String,
	private val channel: SendChannel<Boolean>,
	private val preferenceService: PreferenceServiceImpl,
	private val defaultValue: Any,
): SharedPreferences.OnSharedPreferenceChangeListener {
	override fun onSharedPreferenceChanged(preferences: SharedPreferences, changedKey: String?) {
		// All keys trigger this callback, so it filters on key; a null changedKey never matches.
		// trySend returns at once, and its result is not checked, so a full or closed channel
		// loses the value.
		if (key == changedKey) {
			channel.trySend(
				when (defaultValue) {
					is Boolean -> preferences.getBoolean(key, defaultValue)
					is String -> preferences.getString(key, defaultValue)
					is Int -> preferences.getInt(key, defaultValue)
					is Long -> preferences.getLong(key, defaultValue)
					is Float -> preferences.getFloat(key, defaultValue)
					else -> error("Unknown type stored in SharedPreference: ${Boolean::class}")
				} as Boolean
			)
		}
	}
}
