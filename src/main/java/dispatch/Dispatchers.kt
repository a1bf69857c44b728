package dispatch

import io.reactivex.rxjava3.core.Scheduler

/**
 * The Rx schedulers presenters subscribe and observe on; DefaultDispatchers gives Android's.
 */
interface Dispatchers {
    fun main(): Scheduler
    fun computation(): Scheduler
    fun io(): Scheduler
}
