/*
 * Holds coroutine dispatchers for the whole process as static fields, created when the class loads
 * and reached through the single instance. The limited IO dispatcher is built from ioDispatcher by
 * Dispatchers.limit rather than created on its own.
 */
package app.coroutines;

import dispatch.DispatcherSupport.Dispatcher;
import dispatch.DispatcherSupport.Dispatchers;

public final class CoroutineDispatchers {
    public static final CoroutineDispatchers instance = new CoroutineDispatchers();
    private static final Dispatcher defaultDispatcher = Dispatchers.create();
    private static final Dispatcher ioDispatcher = Dispatchers.create();
    /**
     * Must stay below ioDispatcher: static initializers run in textual order, so moving this line
     * up would pass null to limit.
     */
    private static final Dispatcher limitedIoDispatcher = Dispatchers.limit(ioDispatcher);

    private CoroutineDispatchers() {
    }

    public final Dispatcher getLimitedIoDispatcher() {
        return limitedIoDispatcher;
    }

    public final Dispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    public final Dispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }
}
