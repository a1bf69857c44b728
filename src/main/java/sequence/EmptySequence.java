/*
 * Singleton sequence whose subSequence returns itself for any count and whose iterator is the
 * shared h0_2.a field.
 */
package sequence;

import at.h0_2;

import java.util.Iterator;

final class EmptySequence implements LazySequence, IndexedSequence {

    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public EmptySequence subSequence(int count) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return h0_2.a;
    }

    private EmptySequence() {
    }
}
