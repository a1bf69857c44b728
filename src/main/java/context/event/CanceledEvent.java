package context.event;

import at.r0_2;

public final class CanceledEvent extends BaseEvent {

    public static final CanceledEvent instance;

    /**
     * The private constructor keeps instance as the only CanceledEvent.
     */
    private CanceledEvent() {
        super("CANCELED_EVENT", r0_2.i());
    }

    static {
        CanceledEvent canceledEvent = new CanceledEvent();
        instance = canceledEvent;
    }
}
