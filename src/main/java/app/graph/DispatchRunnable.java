/*
 * Runnable that holds a request and, when run, passes it with null to a static method.
 */
package app.graph;

import com.facebook.e_2;

public final class DispatchRunnable implements Runnable {
    public final e_2 request;

    public DispatchRunnable(e_2 request, com.facebook.a_2.a_3 callback) {
        this.request = request;
    }

    @Override
    public final void run() {
        e_2.e(request, null);
    }
}
