/*
 * Turns a coroutine base class into a Channel by forwarding sends, receives, iteration, select
 * clauses and closing to the delegate given in the constructor. Cancellation works in the other
 * direction: every cancel overload goes through y. That method cancels the delegate first and then
 * the coroutine itself, so both stop together.
 */
package channels;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import qw.a_2;
import qw.d2_2;
import zw.g_2;

/**
 * Coroutine that is also a channel, delegating every channel operation to the wrapped channel.
 */
public abstract class ChannelCoroutine extends a_2 implements Channel {
    /**
     * Set once in the constructor. Every channel call reaches it, and cancelling this coroutine
     * also cancels it.
     */
    private final Channel delegate;

    @Override
    public final void cancel(CancellationException cause) {
        // Once this coroutine is cancelled, a further call here does nothing, so the delegate is
        // not cancelled a second time through this overload.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced with a JobCancellationException that refers to this coroutine,
        // so y always gets a non-null Throwable.
        y(cause == null ? new JobCancellationException(d2_2.m(this), null, this) : cause);
    }

    @Override
    public void cancel() {
        y(new JobCancellationException(d2_2.m(this), null, this));
    }

    @Override
    public final boolean cancel(Throwable th) {
        // Always cancels with a newly built JobCancellationException and then reports true.
        y(new JobCancellationException(d2_2.m(this), null, this));
        return true;
    }

    public ChannelCoroutine(CoroutineContext parentContext, Channel delegate, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = delegate;
    }

    public final Channel asSendChannel() {
        // Returns this object rather than the delegate, so sends still pass through the forwarding
        // methods here.
        return this;
    }

    protected final Channel getDelegate() {
        return this.delegate;
    }

    @Override
    public Object send(Object element, Continuation continuation) {
        return this.delegate.send(element, continuation);
    }

    @Override
    public Object receiveOrClosed(Continuation continuation) {
        Object th = this.delegate.receiveOrClosed(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return th;
    }

    @Override
    public Object trySend(Object element) {
        return this.delegate.trySend(element);
    }

    @Override
    public void invokeOnClose(Function1 handler) {
        this.delegate.invokeOnClose(handler);
    }

    @Override
    public g_2 onReceiveClause() {
        return this.delegate.onReceiveClause();
    }

    @Override
    public g_2 onReceiveOrNullClause() {
        return this.delegate.onReceiveOrNullClause();
    }

    @Override
    public Object poll() {
        return this.delegate.poll();
    }

    @Override
    public ChannelIterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public Object receiveOrNull(Continuation continuation) {
        return this.delegate.receiveOrNull(continuation);
    }

    @Override
    public boolean close(Throwable th) {
        return this.delegate.close(th);
    }

    @Override
    public boolean isClosedForSendNow() {
        return this.delegate.isClosedForSendNow();
    }

    @Override
    public void y(Throwable cause) {
        // d2_2.C0 turns the cause into a CancellationException. The delegate is cancelled with it
        // before the same exception is passed to w.
        CancellationException cce = d2_2.C0(this, cause, null, 1, null);
        this.delegate.cancel(cce);
        w(cce);
    }
}
