/*
 * Reads SharedPreferences for a migration, limited to an optional set of keys, where a null set
 * permits every key. The single-key getters throw on a disallowed key, while getAllEntries
 * silently drops those keys.
 */
package prefs.migration

import android.content.SharedPreferences

class MigrationPrefsReader(private val prefs: SharedPreferences, private val allowedKeys: Set<String>?) {
    /**
     * Returns the key so that callers can wrap it inline in the preference call.
     */
    private fun checkKeyAllowed(key: String): String {
        if (allowedKeys?.contains(key) == false) {
            error("Can't access key outside migration: $key")
        }
        return key
    }

    /**
     * Set values are rebuilt with toSet, so the returned map does not share the preference store's
     * own set instances.
     */
    fun getAllEntries(): Map<String, Any?> =
        prefs.all
            .filterKeys { key -> allowedKeys?.contains(key) ?: true }
            .mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }

    fun getLong(key: String, default: Long): Long =
        prefs.getLong(checkKeyAllowed(key), default)

    fun getString(key: String, default: String?): String? =
        prefs.getString(checkKeyAllowed(key), default)

    fun getStringSet(key: String, default: Set<String>?): Set<String>? =
        prefs.getStringSet(checkKeyAllowed(key), default)?.toMutableSet()
}
