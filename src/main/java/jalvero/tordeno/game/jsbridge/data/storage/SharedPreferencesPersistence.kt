package jalvero.tordeno.game.jsbridge.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Values are stored as strings; stored preferences of other types are converted with toString() when loaded.
 */
class SharedPreferencesPersistence(context: Context) : Persistence {

  companion object {
    /**
     * Changing this name leaves values stored under the old file unreadable.
     */
    private const val SHARED_PREF_NAME = "LOCAL_STORAGE_PERSISTENT_STORAGE"
  }

  private val persistentStorage: SharedPreferences = context
    .getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

  // Everything is loaded into memory once at construction; reads are served from this cache,
  // so changes made to the preferences elsewhere are only seen by a new instance.
  private val cache: MutableMap<String, String> = persistentStorage.all.mapValuesTo(mutableMapOf()) {
    it.value.toString()
  }

  override fun clear() {
    cache.clear()
    // The cache is updated first. edit applies the change asynchronously, so the disk write can
    // lag, but reads on this instance see the new state at once.
    persistentStorage.edit {
      clear()
    }
  }

  override fun get(key: String): String? {
    return cache[key]
  }

  override fun remove(key: String) {
    cache.remove(key)
    persistentStorage.edit {
      remove(key)
    }
  }

  override fun set(key: String, value: String) {
    cache[key] = value
    persistentStorage.edit {
      putString(key, value)
    }
  }
}
