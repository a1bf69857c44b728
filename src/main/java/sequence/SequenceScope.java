package sequence;

import java.util.Iterator;

import zs.j0_2;

public abstract class SequenceScope {

    public abstract Object emit(Object value, et.f_2 continuation);

    /**
     * Drives the whole sequence through emitIterator using one iterator obtained here.
     */
    public final Object emitAll(final LazySequence elements, et.f_2 continuation) {
        Object result = emitIterator(elements.iterator(), continuation);
        // The suspension marker is passed through; otherwise completion is reported.
        return result == ft.b_2.g() ? result : j0_2.a;
    }

    public abstract Object emitIterator(Iterator iterator, et.f_2 continuation);
}
