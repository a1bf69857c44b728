package inline.actions;

import callbacks.DispatchCallback;
import events.EventFilter;

/**
 * Handles an inline action.
 */
public interface InlineActionHandler {

    EventFilter getDispatcher();

    /**
     * Runs the action and reports through the given onAdChoicesPageEnter callback.
     */
    void dispatch(Action action, DispatchCallback onAdChoicesPageEnter);
}
