/*
 * Reads string preferences and never returns null.
 */
package app.prefs

import preferences.PreferenceReader
import android.content.SharedPreferences

object StringPreferenceReader : PreferenceReader<String> {
    /**
     * If the stored lookup yields null, the caller's default is returned instead.
     */
    override fun read(key: String?, sharedPreference: SharedPreferences, defaultValue: String): String =
        sharedPreference.getString(key, defaultValue) ?: defaultValue
}
