/*
 * Cancels a channel after its consumer has finished, passing along a cause only when the consumer
 * failed.
 */
package channels;

import java.util.concurrent.CancellationException;

import qw.m1_2;

abstract class ConsumedChannels {
    // Cancels the channel, wrapping a non-cancellation failure of the consumer.
    public static final void cancelConsumedChannel(ReceiveChannel channel, Throwable th) {
        // A null th leaves this null, so the channel is cancelled without a cause.
        CancellationException cancellation = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellation = (CancellationException) th;
            }
            if (cancellation == null) {
                // For example, an IOException from the consumer becomes the cause of a new
                // cancellation exception.
                cancellation = m1_2.a("Channel was consumed, consumer had failed", th);
            }
        }
        channel.cancel(cancellation);
    }
}
