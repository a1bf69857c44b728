/*
 * Runs a channel's handler for an element that was never delivered and turns any throwable from it
 * into an UndeliveredElementException. Several failures can be folded into one exception, which
 * callUndeliveredElement passes to the coroutine exception handler of the given context.
 */
package channels2;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElements {

    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object element, CoroutineContext callerFrame) {
        UndeliveredElementException undeliveredException = catchUndeliveredException(onUndeliveredElement, element, null);
        if (undeliveredException != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(callerFrame, undeliveredException);
        }
    }

    public static final UndeliveredElementException catchUndeliveredException(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
            return undeliveredElementException;
        } catch (Throwable throwable) {
            // A new exception is made when none exists yet or the earlier one already wraps this
            // same throwable; otherwise the throwable is added to it as suppressed.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == throwable) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, throwable);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, throwable);
            return undeliveredElementException;
        }
    }

    public static UndeliveredElementException catchUndeliveredException$default(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask, Object ignored) {
        // Bit 2 of mask marks the third argument as omitted, so it defaults to null.
        if ((mask & 2) != 0) {
            undeliveredElementException = null;
        }
        return catchUndeliveredException(onUndeliveredElement, element, undeliveredElementException);
    }
}
