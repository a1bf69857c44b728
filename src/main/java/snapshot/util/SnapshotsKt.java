/*
 * Keeps a static PlayerProvider of handlers and static helpers that consult a handler list around
 * g_2 snapshots. checkChanges and notifyChanges read the static field and return at once when it
 * is null or empty. applyChanges and createObserver take the list as an argument instead, and do
 * nothing for an empty list. With an empty list, createObserver returns a ValuePair whose first
 * element is a SnapshotPair of the given read and write observers and whose second element is
 * null.
 */
package snapshot.util;

import androidx.collection.j1_2;
import androidx.compose.runtime.snapshots.g_2;

import collection.SetWrappers;

import functions.EventFilter;

import java.util.Map;

import player.PlayerProvider;

import tuples.ContentCardPairs;
import tuples.ValuePair;

import util.ViewModelScope;

// Dispatching to any registered handler ends in a NullPointerException.
public abstract class SnapshotsKt {
    private static PlayerProvider handlers = null;

    public static final PlayerProvider getHandlers() {
        return handlers;
    }

    public static final void applyChanges(PlayerProvider list, g_2 snapshot, g_2 snapshot2, Map map) {
        if (list.size() > 0) {
            android.support.v4.media.session.b_2.a(list.get(0));
            if (map != null) {
                SnapshotPair pair = (SnapshotPair) map.get(null);
            }
            throw null;
        }
    }

    public static final void checkChanges(g_2 snapshot, j1_2 set) {
        PlayerProvider list = handlers;
        // Null and empty are treated alike: nothing happens.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The set is wrapped only to test the result for null; the wrapper is not kept.
        if (set == null || SetWrappers.wrap(set) == null) {
            ViewModelScope.empty();
        }
        if (list.size() > 0) {
            android.support.v4.media.session.b_2.a(list.get(0));
            throw null;
        }
    }

    public static final void notifyChanges(g_2 snapshot) {
        PlayerProvider list = handlers;
        if (list != null && list.size() > 0) {
            android.support.v4.media.session.b_2.a(list.get(0));
            throw null;
        }
    }

    public static final ValuePair createObserver(PlayerProvider list, g_2 snapshot, boolean readOnly, EventFilter readObserver, EventFilter writeObserver) {
        if (list.size() > 0) {
            android.support.v4.media.session.b_2.a(list.get(0));
            throw null;
        }
        return ContentCardPairs.pairOf(new SnapshotPair(readObserver, writeObserver), null);
    }
}
