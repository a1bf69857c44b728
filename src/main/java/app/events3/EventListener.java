/*
 * Declares a callback that receives Event values; Event is a marker type with no members.
 */
package app.events3;

public interface EventListener {
    interface Event {
    }

    void onEvent(Event event);
}
