/*
 * Defines how playback code reads a bandwidth estimate and subscribes to bandwidth samples.
 * EventDispatcher keeps each listener paired with the Handler it registered with.
 * sendBandwidthSample posts one callback per unreleased listener onto that handler's thread.
 * removeListener marks the pair released before dropping it from the list.
 */
package playback.buffer;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import media.TransferListener;
import util.Assertions;

public interface BandwidthMeter {
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);

        final class EventDispatcher {
            /**
             * The copy-on-write list lets removeListener delete entries while it iterates, and
             * lets a send walk a snapshot while another thread adds or removes listeners.
             */
            private final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public void addListener(Handler handler, EventListener listener) {
                Assertions.checkNotNull(handler);
                Assertions.checkNotNull(listener);
                // Removing first keeps at most one holder per listener, so re-adding with a new
                // handler moves the callbacks to that handler instead of delivering them twice.
                removeListener(listener);
                listeners.add(new ListenerHolder(handler, listener));
            }

            public void sendBandwidthSample(int elapsedMs, long bytes, long bitrate) {
                for (ListenerHolder holder : listeners) {
                    // The released flag is checked again when the sample runs, so a sample posted
                    // before removal is dropped.
                    if (!holder.released) {
                        holder.handler.post(() -> {
                            if (!holder.released) {
                                holder.listener.onBandwidthSample(elapsedMs, bytes, bitrate);
                            }
                        });
                    }
                }
            }

            public void removeListener(EventListener listener) {
                for (ListenerHolder holder : listeners) {
                    // Matches by identity, not by equals.
                    if (holder.listener == listener) {
                        holder.release();
                        listeners.remove(holder);
                    }
                }
            }

            private static final class ListenerHolder {
                private final Handler handler;
                private final EventListener listener;
                /**
                 * Volatile because the removing thread writes it and callbacks running on the
                 * handler's thread read it.
                 */
                private volatile boolean released;

                public ListenerHolder(Handler handler, EventListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }

                public void release() {
                    released = true;
                }
            }
        }
    }

    long getBitrateEstimate();

    // Long.MIN_VALUE + 1 marks an unset time
    default long getTimeToFirstByteEstimateUs() { return -9223372036854775807L; }

    TransferListener getTransferListener();

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);
}
