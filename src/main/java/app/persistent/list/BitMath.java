package app.persistent.list;

import collect.immutable.ImmutableList;

public abstract class BitMath {
    // Size rounded down to a multiple of 32, counting only full leaf blocks.
    public static final int rootSize(int size) {
        // Examples: 33 gives 32, 32 gives 0, and 0 gives -32.
        return (size - 1) & (-32);
    }

    // Five-bit slice of the index at the given shift.
    public static final int indexSegment(int index, int shift) {
        return (index >> shift) & 31;
    }

    public static final ImmutableList emptyPersistentList() {
        return LeafPersistentList.Companion.getEmpty();
    }
}
