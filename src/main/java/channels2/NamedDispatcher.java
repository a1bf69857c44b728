/*
 * Coroutine dispatcher that forwards all dispatching to a wrapped dispatcher and all delay
 * scheduling to a Delay, while reporting a fixed name from toString. The Delay is chosen once in
 * the constructor, so timing behaviour never changes after creation.
 */
package channels2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

public final class NamedDispatcher extends CoroutineDispatcher implements Delay {

    private final String name;

    private final CoroutineDispatcher dispatcher;

    private final Delay delay;

    /**
     * Dispatch, yield and dispatch-needed checks go straight to the wrapped dispatcher, so
     * threading is exactly its own.
     */
    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable r) {
        dispatcher.dispatch(coroutineContext, r);
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable r) {
        dispatcher.dispatchYield(coroutineContext, r);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return dispatcher.isDispatchNeeded(coroutineContext);
    }

    /**
     * Time is in milliseconds, as the Delay contract defines; with a non-Delay dispatcher this
     * runs on the default delay, not the wrapped one.
     */
    @Override
    public void scheduleResumeAfterDelay(long time, CancellableContinuation<? super Unit> continuation) {
        delay.scheduleResumeAfterDelay(time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long time, Runnable block, CoroutineContext context) {
        return delay.invokeOnTimeout(time, block, context);
    }

    @Override
    public String toString() {
        // Returns only the name, so logs and debug output show it instead of the wrapped
        // dispatcher.
        return name;
    }

    public NamedDispatcher(CoroutineDispatcher dispatcher, String name) {
        // Use the dispatcher's own delay support when it has one, otherwise the default delay
        Delay delay;
        if (dispatcher instanceof Delay) {
            delay = (Delay)dispatcher;
        } else {
            delay = null;
        }
        this.delay = delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
        this.dispatcher = dispatcher;
        this.name = name;
    }
}
