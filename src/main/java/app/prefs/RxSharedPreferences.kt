package app.prefs

import preferences.BooleanPreferenceReader
import preferences.LongPreferenceReader
import preferences.PreferenceFactory
import preferences.createPreference
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Create a new instance of [RxSharedPreferences] from an instance of [SharedPreferences].
 */
class RxSharedPreferences internal constructor(
    sharedPreferences: SharedPreferences,
    keysChanged: Observable<Optional>?
) : PreferenceFactory(sharedPreferences) {

    /**
     * A caller-supplied stream is used as is; otherwise one is built from the SharedPreferences
     * change listener in emitChanges.
     */
    private val keysChanged = keysChanged ?: Observable
        .create { emitChanges(sharedPreferences, it) }
        .share()

    /**
     * Return a preference of type [Boolean] for the given key.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    fun getBoolean(key: String?, defaultValue: Boolean): RxPreference<Boolean> =
        createPreference(
            sharedPreferences, key, defaultValue, BooleanPreferenceReader
        ).toRxPreference(keysChanged)

    /**
     * Return a preference of type [Long] for the given key.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    fun getLong(key: String?, defaultValue: Long = 0L): RxPreference<Long> =
        createPreference(
            sharedPreferences, key, defaultValue, LongPreferenceReader
        ).toRxPreference(keysChanged)

    /**
     * Return a preference of type [String] for the given key.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    fun getString(key: String?, defaultValue: String? = ""): RxPreference<String> {
        // A null default is refused up front because StringPreferenceReader requires a non-null
        // String to fall back on.
        if (defaultValue == null) {
            throw NullPointerException("defaultValue == null")
        }
        return createPreference(
            sharedPreferences, key, defaultValue, StringPreferenceReader
        ).toRxPreference(keysChanged)
    }

    companion object {
        /**
         * @param keysChanged Observable that emits the keys of changed preferences
         */
        fun create(
            sharedPreferences: SharedPreferences,
            keysChanged: Observable<String>? = null
        ): RxSharedPreferences {
            // Null in gives null out, which makes the constructor fall back to its own
            // listener-based stream.
            val mappedKeysChanged = keysChanged?.map {
                it.toOptional()
            }

            return RxSharedPreferences(
                sharedPreferences, mappedKeysChanged
            )
        }

        /**
         * Connects one change listener to the given emitter; each call adds its own listener.
         */
        private fun emitChanges(
            sharedPreferences: SharedPreferences,
            emitter: ObservableEmitter<Optional>
        ) {
            // Android passes a null key when preferences are cleared, and KeyFilteredPreference
            // lets null keys through for every preference.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
                notifyListener(sharedPreferences, emitter, preferences, key)
            }

            // The lambda handed to the emitter unregisters this same listener instance, so it must
            // be the object that was registered below.
            emitter.setCancellable {
                removeListener(sharedPreferences, listener)
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }

        private fun notifyListener(
            sharedPreferences: SharedPreferences,
            emitter: ObservableEmitter<Optional>,
            preferences: SharedPreferences?,
            key: String?
        ) {
            // Identity check: events from any other SharedPreferences instance throw instead of
            // being forwarded under the wrong keys.
            if (preferences !== sharedPreferences) {
                throw IllegalStateException("Rx2SharedPreferences not listening to the right SharedPreferences")
            }

            emitter.onNext(key.toOptional())
        }

        private fun removeListener(
            sharedPreferences: SharedPreferences,
            listener: SharedPreferences.OnSharedPreferenceChangeListener
        ) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
