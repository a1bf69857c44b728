/*
 * Clears all held disposables, disposing them, then adds d; false means the composite itself was
 * already disposed.
 */
package app.imageloading

fun io.reactivex.rxjava3.disposables.CompositeDisposable.runAndCheck(d: io.reactivex.rxjava3.disposables.Disposable): Boolean {
    clear()
    return add(d)
}
