/*
 * Array of object slots that grows when written past its end, while reads past its end return
 * null.
 */
package channels2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import ut.l_2;

public final class ResizableArray {

    private volatile AtomicReferenceArray<Object> array;

    /**
     * Current capacity, not the number of stored values.
     */
    public final int size() {
        return this.array.length();
    }

    public final Object getOrNull(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // A negative index passes this check and throws from get.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void setExpanding(int index, Object value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, value);
            return;
        }
        // Growth copies every old slot, sets the new value, then publishes the new array through
        // the volatile field, so readers only see it once it is filled.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(l_2.f(index + 1, length * 2));
        for (int i = 0; i < length; i++) {
            atomicReferenceArray2.set(i, atomicReferenceArray.get(i));
        }
        atomicReferenceArray2.set(index, value);
        this.array = atomicReferenceArray2;
    }

    public ResizableArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }
}
