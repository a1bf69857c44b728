/*
 * Supplies EventSink.Factory objects to Dagger; the provider itself is one lazily created shared
 * instance, but each get() or create() call builds a new factory.
 */
package app.events;

import dagger.internal.Factory;

public final class SharedInstanceProvider implements Factory<EventSink.Factory> {

    private abstract static class InstanceHolder {
        static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
    }

    public static SharedInstanceProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static EventSink.Factory create() {
        return new EventSink.Factory();
    }

    @Override
    public EventSink.Factory get() {
        return create();
    }
}
