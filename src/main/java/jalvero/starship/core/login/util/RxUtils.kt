/*
 * Ties a Disposable to a lifecycle with a one-shot observer that unregisters itself and disposes
 * when the owner is destroyed.
 */
package jalvero.starship.core.login.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Disposes this [Disposable] when [owner] is destroyed.
 */
public fun Disposable.disposeOnDestroy(owner: LifecycleOwner) {
    val observer = (object : DefaultLifecycleObserver{
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            dispose()
        }
    })
    owner.lifecycle.addObserver(observer)
}
