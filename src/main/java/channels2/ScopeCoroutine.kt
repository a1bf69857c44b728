/*
 * Runs a scoped coroutine whose result is handed back to the caller's continuation. That
 * continuation also serves as its caller stack frame.
 */
package channels2

import et.CoroutineContext
import et.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import qw.AbstractCoroutine
import qw.recoverResult

open class ScopeCoroutine<in T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    override fun afterResume(state: Any?) {
        // Resumes the caller directly, without dispatching, after passing the state through
        // recoverResult.
        continuation.resumeWith(recoverResult(state, continuation))
    }

    // Empty by default; subclasses may override it.
    open fun afterCompletionHook() {}

    final override fun isScopedCoroutine(): Boolean = true

    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun afterCompletion(state: Any?) {
        // Unlike afterResume, this goes through the continuation's interceptor, so the caller
        // resumes cancellably on its own dispatcher.
        continuation.intercepted().resumeWithCancellable(recoverResult(state, continuation))
    }

}
