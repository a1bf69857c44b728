/*
 * Shares one factory through a lazily loaded holder class, yet builds a new RedirectResolver on
 * each get() or create() call.
 */
package app.video;

import dagger.internal.Factory;

public final class EventTrackerFactory implements Factory<RedirectResolver> {

    private abstract static class InstanceHolder {
        static final EventTrackerFactory INSTANCE = new EventTrackerFactory();
    }

    public static EventTrackerFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static RedirectResolver create() {
        return new RedirectResolver();
    }

    @Override
    public RedirectResolver get() {
        return create();
    }
}
