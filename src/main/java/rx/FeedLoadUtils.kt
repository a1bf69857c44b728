/*
 * Replaces whatever a CompositeDisposable holds with one new disposable.
 */
package rx

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun CompositeDisposable.load(disposable: Disposable): Boolean {
    // Disposes and removes the previously held disposables before the new one is added.
    clear()
    return add(disposable)
}
