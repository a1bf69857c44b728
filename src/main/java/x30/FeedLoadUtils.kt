package x30

import yr.Disposable
import yr.Loadable

/**
 * Clears first, so the new disposable replaces any earlier ones; returns add's result.
 */
fun Loadable.load(disposable: Disposable): Boolean {
    clear()
    return add(disposable)
}
