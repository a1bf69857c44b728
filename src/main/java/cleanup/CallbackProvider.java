/*
 * Exposes a CleanupCallback through its single callback() method.
 */
package cleanup;

public interface CallbackProvider {
    CleanupCallback callback();
}
