/*
 * Pairs a StateObject with four empty PersistentLists, each backed by a 16-slot array and a
 * starting count of zero.
 */
package app.handler;

import collection.PersistentList;

import renbera.PendingRecord;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

public final class SnapshotRegistry {
    private final StateObject state;
    private final PersistentList pendingReads;
    private final PersistentList pendingWrites;
    private final PersistentList pendingRecords;
    private final PersistentList pendingObjects;

    /**
     * The only place these final fields are set; two lists get BaseSnapshot arrays, one
     * StateRecord and one PendingRecord.
     */
    public SnapshotRegistry(StateObject watchable) {
        this.state = watchable;
        this.pendingReads = new PersistentList(new StateRecord[16], 0);
        this.pendingWrites = new PersistentList(new BaseSnapshot[16], 0);
        this.pendingRecords = new PersistentList(new PendingRecord[16], 0);
        this.pendingObjects = new PersistentList(new BaseSnapshot[16], 0);
    }
}
