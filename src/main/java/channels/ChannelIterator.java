package channels;

import kotlin.coroutines.Continuation;

/**
 * Iterates over the elements of a channel.
 */
public interface ChannelIterator {

    /**
     * Takes a continuation, so it may suspend instead of returning at once.
     */
    Object receiveSuspend(Continuation continuation);

    Object next();
}
