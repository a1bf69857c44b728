package dispatch

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Computation and io both come from Schedulers, while main comes from AndroidSchedulers.
 */
class DefaultDispatchers : Dispatchers {
    override fun main(): Scheduler = AndroidSchedulers.mainThread()
    override fun computation(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
    override fun io(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
}
