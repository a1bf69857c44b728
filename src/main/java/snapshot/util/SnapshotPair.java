/*
 * Immutable holder of two EventFilter values; createObserver in SnapshotsKt stores the read
 * observer as first and the write observer as second.
 */
package snapshot.util;

import functions.EventFilter;

public final class SnapshotPair {
    private final EventFilter first;
    private final EventFilter second;

    public SnapshotPair(EventFilter first, EventFilter second) {
        this.first = first;
        this.second = second;
    }

    public final EventFilter getFirst() {
        return this.first;
    }

    public final EventFilter getSecond() {
        return this.second;
    }
}
