/*
 * Request callback with separate paths for success, error and cancellation.
 */
package app.graph;

import com.facebook.FacebookException;

public interface RequestCallback {
    void onSuccess(Object result);

    void onError(FacebookException error);

    void onCancel();
}
