@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CompletedExceptionally
import qw.e2_2
import channels2.j0_2
import channels2.y_2

object CoroutineRunner {

    @JvmStatic
    fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // Every later resume goes through probed rather than completion, so the debug probes track
        // the coroutine from start to end.
        val probed = probeCoroutineCreated(completion)
        val result: Any?
        try {
            val context = probed.context
            // The value saved here goes back to j0_2.f in the finally block, which runs whether
            // the block returns, suspends or throws, and before the catch resumes completion.
            val oldValue = j0_2.i(context, null)
            try {
                // Tell the debug probes that the coroutine is resumed directly in the caller.
                probeCoroutineResumed(probed)
                // Runs the block on the caller's thread with no dispatch. If it returns
                // COROUTINE_SUSPENDED, the block itself resumes completion later, not this method.
                result = block.startCoroutineUninterceptedOrReturn(receiver, probed)
            } finally {
                j0_2.f(context, oldValue)
            }
        } catch (e: Throwable) {
            // A dispatch failure is reported with its cause.
            val finalException = if (e is DispatchException) e.cause else e
            // Completion is resumed exactly once; the return skips the success branch below.
            probed.resumeWith(Result.failure(finalException))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            probed.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Runs given [block] and completes [coroutine] with its outcome.
     *
     * @return result of the block or [COROUTINE_SUSPENDED] if it has suspended
     * or throws an exception if the block has failed and this exception should be thrown directly.
     */
    @JvmStatic
    fun <T, R> runAndPropagate(coroutine: y_2<T>, state: R, block: suspend R.() -> T) : Any? {
        return runAtomic(coroutine, shouldPropagate = true, state, block)
    }

    /**
     * Runs given [block] and completes [coroutine] with its outcome.
     *
     * @return result of the block or [COROUTINE_SUSPENDED] if it has suspended.
     * A failure caused by this coroutine's own timeout is not rethrown; the block's result is returned instead.
     */
    @JvmStatic
    fun <T, R> runAndCatch(coroutine: y_2<T>, state: R, block: suspend R.() -> T): Any?  {
        return runAtomic(coroutine, shouldPropagate = false, state, block)
    }

    private fun <T, R> runAtomic(coroutine: y_2<T>, shouldPropagate: Boolean, state: R, block: suspend R.() -> T): Any? {
        var result: Any? = null
        try {
            // A thrown DispatchException never reaches the code below, because
            // handleDispatchFailure always throws.
            result = block.startCoroutineUninterceptedOrReturn(state, coroutine)
        } catch(e: DispatchException) {
            handleDispatchFailure(coroutine, e)
        } catch (e: Throwable) {
            // Other failures are wrapped so they reach coroutine.i0 like any result instead of
            // escaping.
            result = CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val finalState = coroutine.i0(result)
        // When i0 yields e2_2.b, the caller also sees COROUTINE_SUSPENDED and O0 is not called.
        if (finalState === e2_2.b) {
            return COROUTINE_SUSPENDED
        }
        coroutine.O0()
        if (finalState is CompletedExceptionally) {
            // runAndPropagate always rethrows the final failure; runAndCatch rethrows it unless it
            // is this coroutine's own timeout.
            if (shouldPropagate || isNotTimeoutOf(coroutine, finalState.a)) throw finalState.a
            // The state is this coroutine's own timeout: rethrow the block's own failure, if any.
            if (result is CompletedExceptionally) throw result.a
        } else {
            result = e2_2.h(finalState) // unbox the final state
        }
        return result
    }

    private fun handleDispatchFailure(coroutine: y_2<*>, dec: DispatchException): Nothing {
        // Complete the coroutine with the cause of the dispatch failure, then rethrow that cause.
        val exception = dec.cause

        // The coroutine is completed before the throw, so it is not left unfinished when the
        // exception leaves runAtomic.
        coroutine.h0(CompletedExceptionally(exception))

        throw exception
    }

    // True unless the cause is a timeout of this very coroutine
    private fun isNotTimeoutOf(coroutine: y_2<*>, cause: Throwable): Boolean {
        return cause !is TimeoutCancellationException || cause.a !== coroutine
    }
}
