/*
 * Supplies a Listener to any code that asks for one.
 */
package app.callbacks;

public interface ListenerProvider {
    Listener getListener();
}
