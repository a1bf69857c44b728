/*
 * Sending side of a channel: suspending and non-suspending sends, close handlers and closing.
 */
package channels;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel {

    Object send(Object element, Continuation continuation);

    Object trySend(Object obj);

    void invokeOnClose(Function1 handler);

    boolean close(Throwable th);

    boolean isClosedForSendNow();

    /**
     * Default-argument bridge for {@link SendChannel#close}: bit 0 of the mask selects a null cause.
     */
    abstract class SendChannelDefaults {
        /**
         * A non-null fourth argument throws UnsupportedOperationException. Otherwise, with mask 1
         * the result is that of close(null), whatever th is.
         */
        public static boolean closeWithDefaults(SendChannel sendChannel, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            return sendChannel.close((i & 1) != 0 ? null : th);
        }
    }
}
