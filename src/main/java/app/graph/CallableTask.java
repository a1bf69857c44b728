/*
 * Callable whose call passes null to a static method and returns that method's result.
 */
package app.graph;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    @Override
    public final Object call() {
        return com.facebook.i_2.e(null);
    }

    public CallableTask(com.facebook.i_2.b_2 callback) {
    }
}
