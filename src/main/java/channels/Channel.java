/*
 * Combines the send and receive sides and exposes a shared Defaults singleton. Its buffer size is
 * computed once, when Defaults is initialized.
 */
package channels;

import channels2.d0_2;

public interface Channel extends SendChannel, ReceiveChannel {
    Defaults DEFAULTS = Defaults.INSTANCE;

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();
        // Buffer size used when a channel is created with capacity -2.
        private static final int defaultBuffer = d0_2.b("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);

        /**
         * The private constructor leaves INSTANCE as the only Defaults object.
         */
        private Defaults() {
        }

        public final int getDefaultBuffer() {
            return defaultBuffer;
        }
    }
}
