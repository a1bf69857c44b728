package pririlio

import kotlinx.coroutines.Dispatchers
import qw.i_2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import channels.m_2
import channels.q_2
import channels.s_2
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

fun <T> ObservableSource<T>.asFlow(): Flow<T> = tw.h_2.f {
    val d = AtomicReference<Disposable>()
    // The bridge records its subscription in d, so closing the flow can dispose it.
    this@asFlow.d(SubscriberBridge(this, d))
    q_2.a(this) {
        // The slot is replaced rather than cleared. A subscription that arrives after close then
        // fails compareAndSet and is disposed.
        d.getAndSet(Disposable.a())?.dispose()
    }
}

fun <T> Flow<T>.toObservable(context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext.a): Observable<T> =
    Observable.j { emitter ->
        collectInto(context, this, emitter)
    }

private fun <T> collectInto(context: kotlin.coroutines.CoroutineContext, flow: Flow<T>, emitter: ObservableEmitter<T>) {
    val job = i_2.c(GlobalScope.a, Dispatchers.d().plus(context), CoroutineStart.ATOMIC) {
        try {
            flow.collect(EmitCollector(emitter))
            emitter.onComplete()
        } catch (e: Throwable) {
            // Cancellation ends the stream normally. Other errors go to emitter.a, and if it
            // returns false they go to handleUndeliverableException.
            if (e !is CancellationException) {
                if (!emitter.a(e)) {
                    handleUndeliverableException(e, this.coroutineContext)
                }
            } else {
                emitter.onComplete()
            }
        }
    }
    // Disposing the emitter's disposable also ends the collecting job.
    emitter.c(JobDisposable(job))
}

private class SubscriberBridge<T>(
    private val channel: s_2<T>,
    private val d: AtomicReference<Disposable>
) : Observer<T> {
    override fun a(d: Disposable) {
        // Only the first subscription is kept; any later one, or one arriving after close, is
        // disposed at once.
        if (!this.d.compareAndSet(null, d)) {
            d.dispose()
        }
    }

    override fun onComplete() {
        channel.k()
    }

    override fun onError(e: Throwable) {
        channel.k(e)
    }

    override fun onNext(t: T) {
        try {
            m_2.b(channel, t)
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
