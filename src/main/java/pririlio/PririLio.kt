/*
 * Converts between RxJava observables and Kotlin flows in both directions. asFlow subscribes a
 * SubscriberBridge that pushes items into the callbackFlow's channel, and shares one disposable
 * slot with the flow's close handler. toObservable starts one coroutine per subscriber that
 * collects the flow into the emitter, and disposing the emitter cancels that coroutine's job.
 */
package pririlio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

fun <T> ObservableSource<T>.asFlow(): Flow<T> = kotlinx.coroutines.flow.callbackFlow {
    val d = AtomicReference<Disposable>()
    this@asFlow.subscribe(SubscriberBridge(this, d))
    awaitClose {
        // Putting the disposed marker in the slot means a subscription that arrives after close
        // finds the slot taken, and onSubscribe disposes it.
        d.getAndSet(Disposable.disposed())?.dispose()
    }
}

fun <T> Flow<T>.toObservable(context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): Observable<T> =
    Observable.create { emitter ->
        collectInto(context, this, emitter)
    }

private fun <T> collectInto(context: kotlin.coroutines.CoroutineContext, flow: Flow<T>, emitter: ObservableEmitter<T>) {
    // ATOMIC start keeps the coroutine from being cancelled before it begins. Unconfined runs it
    // on the subscribing thread until it first suspends.
    val job = GlobalScope.launch(Dispatchers.Unconfined.plus(context), CoroutineStart.ATOMIC) {
        try {
            flow.collect(EmitCollector(emitter))
            emitter.onComplete()
        } catch (e: Throwable) {
            // Cancellation ends the observable normally. Errors the emitter refuses because it is
            // already disposed go to the undeliverable-exception handler.
            if (e !is CancellationException) {
                if (!emitter.tryOnError(e)) {
                    handleUndeliverableException(e, this.coroutineContext)
                }
            } else {
                emitter.onComplete()
            }
        }
    }
    emitter.setDisposable(JobDisposable(job))
}

private class SubscriberBridge<T>(
    private val channel: SendChannel<T>,
    private val d: AtomicReference<Disposable>
) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        if (!this.d.compareAndSet(null, d)) {
            d.dispose()
        }
    }

    override fun onComplete() {
        channel.close()
    }

    override fun onError(e: Throwable) {
        channel.close(e)
    }

    override fun onNext(t: T) {
        try {
            // Blocks the emitting thread while the channel's buffer is full.
            channel.trySendBlocking(t)
        } catch (e: InterruptedException) {
            // ignore
        }
    }
}

private class EmitCollector<T>(private val emitter: ObservableEmitter<T>) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        emitter.onNext(value)
    }
}
