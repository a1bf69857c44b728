/*
 * One shared event named CANCELED_EVENT with an empty parameter map, built once in the static
 * initializer.
 */
package context.event;

import kotlin.collections.MapsKt;

public final class CanceledEvent extends BaseEvent {

    public static final CanceledEvent instance;

    private CanceledEvent() {
        super("CANCELED_EVENT", MapsKt.emptyMap());
    }

    static {
        CanceledEvent canceledEvent = new CanceledEvent();
        instance = canceledEvent;
    }
}
