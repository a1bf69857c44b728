/*
 * Reference-counts pins on one lazy-layout item. The first pin tells the owner the item is pinned
 * and pins the current parent container, and later pins only raise the count. The release that
 * brings the count back to zero tells the owner and drops the parent pin. updateHandle swaps the
 * parent while keeping an active pin on it, and markDisposed releases everything and blocks
 * further pins.
 */
package lazy.layout;

import androidx.compose.runtime.snapshots.g_2;

import checks.Preconditions;

import functions.EventFilter;

import runtime.MutableState;
import runtime.SnapshotStateKt;

import uilayout.PinnableContainer;

import core.Unit;

final class PinnedItem implements PinnableContainer, PinnableContainer.PinnedHandle, LazyLayoutItemOwner.Owner {
    private final Object key;

    private final LazyLayoutItemOwner owner;

    private int pinCount;

    private int index;

    private PinnableContainer.PinnedHandle pinHandle;

    private final MutableState handleState;

    private boolean disposed;

    public PinnedItem(Object key, LazyLayoutItemOwner owner) {
        this.key = key;
        this.owner = owner;
        // Stays -1 until the composable wrapper sets the real index through setIndex.
        this.index = -1;
        this.handleState = SnapshotStateKt.mutableStateOf(null, null, 2, null);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Object getKey() {
        return key;
    }

    private final PinnableContainer readHandle() {
        return ((PinnableContainer) (handleState.getValue()));
    }

    private final void setHandle(PinnableContainer handle) {
        handleState.setValue(handle);
    }

    @Override
    public PinnableContainer.PinnedHandle pin() {
        if(disposed) {
            Preconditions.fail("Pin should not be called on an already disposed item ");
        }

        if(pinCount == 0) {
            owner.onItemPinned(this);
            PinnableContainer handle = getHandle();
            pinHandle = handle == null ? null : handle.pin();
        }
        pinCount++;
        return this;
    }

    public final PinnableContainer getHandle() {
        return readHandle();
    }

    @Override
    public void release() {
        if(!disposed) {
            // Releasing with no outstanding pin goes to Preconditions.fail. After disposal,
            // release is ignored, so earlier holders may still call it.
            if(pinCount <= 0) {
                Preconditions.fail("Release should only be called once");
            }

            if(--pinCount == 0) {
                owner.onItemReleased(this);
                PinnableContainer.PinnedHandle handle = pinHandle;
                if(handle != null) {
                    handle.release();
                }
                pinHandle = null;
            }
        }
    }

    public final void markDisposed() {
        // Releases one pin at a time so the owner and parent see the normal final release, then
        // sets disposed so that later pin calls fail.
        while(pinCount > 0) {
            release();
        }
        disposed = true;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public final void updateHandle(PinnableContainer handle) {
        g_2.a_2 companion = g_2.e;
        g_2 parent = companion.d();
        EventFilter old = null;
        if(parent != null) {
            old = parent.g();
        }
        g_2 snapshot = companion.e(parent);
        // Whatever companion.e(parent) returns is handed to companion.l with parent and old in the
        // finally block, so that step runs even if pin or release throws.
        try {
            if(handle != readHandle()) {
                setHandle(handle);
                // While pinned, the upstream pin moves: the old parent's handle is released and
                // the new parent is pinned, leaving pinCount unchanged.
                if(pinCount > 0) {
                    PinnableContainer.PinnedHandle handle2 = pinHandle;
                    if(handle2 != null) {
                        handle2.release();
                    }
                    pinHandle = handle == null ? null : handle.pin();
                }
            }
            Unit unit = Unit.INSTANCE;
        } finally {
             companion.l(parent, snapshot, old);
        }
    }
}
