/*
 * Static entry points that forward to ConsumedChannels for cancellation and to
 * ChannelConsumer.consume.
 */
package channels;

public abstract class ChannelUtils {
    public static final void cancelConsumed(ReceiveChannel channel, Throwable th) {
        ConsumedChannels.cancelConsumedChannel(channel, th);
    }

    public static final Object consumeWith(SendChannel channel, Object block) {
        return ChannelConsumer.consume(channel, block);
    }
}
