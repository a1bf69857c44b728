/*
 * PersistentStore backed by a private SharedPreferences file, which is mirrored in a map loaded
 * once at construction. Reads use only the map, and every write updates the map and then queues
 * the preference edit.
 */
package app.storage.js

import android.content.Context
import androidx.core.content.edit

class SharedPrefsPersistence(context: Context) : PersistentStore {

    private val prefs =
        context.getSharedPreferences("BRIVELIN_LOCAL_STORAGE_PERSISTENT_STORAGE", Context.MODE_PRIVATE)

    private val cache: MutableMap<String, String?> =
        mutableMapOf<String, String?>().apply {
            val keys = prefs.all.entries.iterator()
            for (entry in keys) {
                val key = entry.key
                // Every stored value is turned into text, so a stored Int 5 reads back as "5".
                val value = entry.value.toString()
                put(key, value)
            }
        }

    override fun clear() {
        cache.clear()
        prefs.edit {
            clear()
        }
    }

    override fun get(key: String): String? =
        cache[key]

    override fun remove(key: String) {
        cache.remove(key)
        prefs.edit {
            remove(key)
        }
    }

    override fun set(key: String, s: String?) {
        cache[key] = s
        prefs.edit {
            putString(key, s)
        }
    }

    companion object
}
