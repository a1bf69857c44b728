/*
 * Boolean holder backed by AtomicBoolean, so a value set on one thread is visible to reads on
 * others.
 */
package app.prefs2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    private final AtomicBoolean value;

    public AtomicFlag(boolean z) {
        this.value = new AtomicBoolean(z);
    }

    public final boolean get() {
        return this.value.get();
    }

    public final void set(boolean z) {
        this.value.set(z);
    }
}
