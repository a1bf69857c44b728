package pririlio

import qw.b1_2
import qw.i_2
import qw.o0_2
import qw.r1_2
import channels.m_2
import channels.q_2
import channels.s_2
import tw.f_2
import vr.g_2
import vr.h_2
import vr.j_2
import vr.k_2
import yr.b_2
import yr.c_2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

fun <T> j_2<T>.asFlow(): f_2<T> = tw.h_2.f {
    val d = AtomicReference<b_2>()
    // The bridge records its subscription in d, so closing the flow can dispose it.
    this@asFlow.d(SubscriberBridge(this, d))
    q_2.a(this) {
        // The slot is replaced rather than cleared. A subscription that arrives after close then
        // fails compareAndSet and is disposed.
        d.getAndSet(c_2.a())?.dispose()
    }
}

fun <T> f_2<T>.toObservable(context: et.j_2 = et.k_2.a): g_2<T> =
    g_2.j { emitter ->
        collectInto(context, this, emitter)
    }

private fun <T> collectInto(context: et.j_2, flow: f_2<T>, emitter: h_2<T>) {
    val job = i_2.c(r1_2.a, b1_2.d().plus(context), o0_2.ATOMIC) {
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
    private val d: AtomicReference<b_2>
) : k_2<T> {
    override fun a(d: b_2) {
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

private class EmitCollector<T>(private val emitter: h_2<T>) : tw.g_2<T> {
    override suspend fun emit(value: T) {
        emitter.onNext(value)
    }
}
