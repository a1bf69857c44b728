/*
 * Single-method callback that gets one response object when a result arrives.
 */
package app.graph;

import com.facebook.j_2;

public interface ResultCallback {
    public void onResult(j_2 response);
}
