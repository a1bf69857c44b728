package channels;

import et.f_2;

/**
 * Iterates over the elements of a channel.
 */
public interface ChannelIterator {

    /**
     * Takes a continuation, so it may suspend instead of returning at once.
     */
    Object receiveSuspend(f_2 continuation);

    Object next();
}
