/*
 * Node of a concurrent linked list whose cleaned-slot count and pointer count share one atomic
 * int. A segment counts as removed when it has no pointers, all getMaxSlots slots are cleaned and
 * it is not the tail.
 */
package channels2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import qw.l2_2;

public abstract class Segment extends ConcurrentLinkedListNode implements l2_2 {
    private static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");
    public final long index;
    // Upper 16 bits hold the pointer count, lower 16 bits the number of cleaned slots
    private volatile int cleanedAndPointers$volatile;

    private static final AtomicIntegerFieldUpdater getUpdater() {
        return updater;
    }

    public abstract void cleanSlot(int index, Throwable cause, CoroutineContext coroutineContext);

    public abstract int getMaxSlots();

    @Override
    public boolean isRemoved() {
        return getUpdater().get(this) == getMaxSlots() && !isTail();
    }

    public final void addPointer() {
        // Adds one to the low cleaned-slot half; reaching getMaxSlots means every slot is cleaned
        // and no pointer remains, so the node unlinks itself.
        if (getUpdater().incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    public final boolean releasePointer() {
        // Subtracting 65536 drops one pointer; e.g. with 32 max slots, 0x10020 becomes 32 and this
        // returns true when the segment is not the tail.
        return getUpdater().addAndGet(this, -65536) == getMaxSlots() && !isTail();
    }

    public final boolean tryAddPointer() {
        int i;
        AtomicIntegerFieldUpdater updater2 = getUpdater();
        do {
            i = updater2.get(this);
            if (i == getMaxSlots() && !isTail()) {
                return false;
            }
        } while (!updater2.compareAndSet(this, i, i + 65536));
        return true;
    }

    public Segment(long index, Segment segment, int pointers) {
        super(segment);
        this.index = index;
        this.cleanedAndPointers$volatile = pointers << 16;
    }
}
