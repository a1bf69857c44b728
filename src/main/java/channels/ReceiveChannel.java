/*
 * Receiving side of a channel: suspending and polling receives, select clauses, iteration and
 * cancellation.
 */
package channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import zw.g_2;

public interface ReceiveChannel {

    /**
     * Default-argument bridge for {@link ReceiveChannel#cancel}: bit 0 of the mask selects a null cause.
     */
    abstract class ReceiveChannelDefaults {
        /**
         * A non-null fourth argument throws UnsupportedOperationException. Otherwise mask 1
         * cancels with null even when an exception is given, and mask 0 passes that exception
         * through.
         */
        public static void cancelWithDefaults(ReceiveChannel receiveChannel, CancellationException cancellationException, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            receiveChannel.cancel((i & 1) != 0 ? null : cancellationException);
        }
    }

    Object receiveOrClosed(Continuation continuation);

    void cancel(CancellationException cause);

    g_2 onReceiveClause();

    g_2 onReceiveOrNullClause();

    Object poll();

    ChannelIterator iterator();

    Object receiveOrNull(Continuation continuation);
}
