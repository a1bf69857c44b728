/*
 * Maps a capacity and an overflow strategy to one of two channel kinds. BufferedChannel is used
 * when the strategy is SUSPEND, and BufferOverflowChannel is used when elements are dropped
 * instead. createChannelWithDefaults fills in omitted arguments from a bit mask and then calls
 * createChannel.
 */
package channels;

import kotlin.jvm.functions.Function1;

/**
 * Creates channels for a requested capacity and overflow strategy.
 * Capacity -2 selects the default buffer size; capacity -1 cannot be combined with
 * an overflow strategy other than SUSPEND.
 */
public abstract class ChannelFactory {

    public static Channel createChannelWithDefaults(int i, BufferOverflow bufferOverflow, Function1 onUndeliveredElement, int i2, Object obj) {
        // Bit 0 resets the capacity to 0, bit 1 sets the strategy to SUSPEND and bit 2 sets the
        // handler to null. For example, capacity 5 with mask 2 yields BufferedChannel(5).
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((i2 & 4) != 0) {
            onUndeliveredElement = null;
        }
        return createChannel(i, bufferOverflow, onUndeliveredElement);
    }

    public static final Channel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        // The special capacities are -2, -1, 0 and Integer.MAX_VALUE; any other value becomes the
        // buffer size directly.
        switch (capacity) {
            case -2:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(Channel.DEFAULTS.getDefaultBuffer(), onUndeliveredElement);
                }
                // With a dropping strategy, capacity -2 gets a buffer of one element instead of
                // the default size.
                return new BufferOverflowChannel(1, onBufferOverflow, onUndeliveredElement);
            case Integer.MAX_VALUE:
                return new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
            case -1:
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                // Capacity -1 always yields a single slot under DROP_OLDEST.
                return new BufferOverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            case 0:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(0, onUndeliveredElement);
                }
                // For example, capacity 0 with DROP_LATEST yields BufferOverflowChannel(1,
                // DROP_LATEST), which has one slot rather than zero.
                return new BufferOverflowChannel(1, onBufferOverflow, onUndeliveredElement);
            default:
                return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity, onUndeliveredElement) : new BufferOverflowChannel(capacity, onBufferOverflow, onUndeliveredElement);
        }
    }
}
