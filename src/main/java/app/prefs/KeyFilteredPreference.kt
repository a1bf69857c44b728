/*
 * Wraps a preference so that it re-emits its value whenever its own key changes.
 */
package app.prefs

import preferences.Preference
import io.reactivex.rxjava3.core.Observable

internal class KeyFilteredPreference<T : Any> constructor(
    private val preference: Preference<T>,
    private val keysChanged: Observable<Optional>
) : RxPreference<T>, Preference<T> by preference {

    /**
     * The seed item is added after the filter, so subscribers always get the current value first;
     * a null key also triggers a re-read.
     */
    override fun asObservable(): Observable<T> =
        keysChanged
            .filter { it.value == key || it.value == null }
            .startWithItem(Optional(""))
            .map { value }
}
