/*
 * Producer scope built on coroutine continuations: emit and emitIterator are abstract, and emitAll
 * forwards a sequence's iterator to emitIterator with the same continuation.
 */
package sequence;

import java.util.Iterator;

import kotlin.Unit;

public abstract class SequenceScope {

    public abstract Object emit(Object value, kotlin.coroutines.Continuation continuation);

    public final Object emitAll(final LazySequence elements, kotlin.coroutines.Continuation continuation) {
        Object result = emitIterator(elements.iterator(), continuation);
        // The suspension marker is passed through; otherwise completion is reported.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public abstract Object emitIterator(Iterator iterator, kotlin.coroutines.Continuation continuation);
}
