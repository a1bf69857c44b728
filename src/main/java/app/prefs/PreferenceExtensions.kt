package app.prefs

import preferences.Preference
import io.reactivex.rxjava3.core.Observable

/**
 * The unchecked cast treats a Preference<out T> as a Preference<T> for the wrapper.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Preference<out T>.toRxPreference(keysChanged: Observable<Optional>): RxPreference<T> =
    KeyFilteredPreference(this as Preference<T>, keysChanged)
