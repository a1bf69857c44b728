package app.events2;

import tw.f_2;

public interface EventFlowProvider {
    /**
     * Implementations may return a more specific flow type than declared.
     */
    f_2 getEventFlow();
}
