package app.gamestate

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Builds a buffered flow whose items are sent by [block] through a rendezvous channel
 * and re-emitted by the collecting coroutine.
 */
internal fun <T : Any> buildBufferedFlow(block: suspend ChannelSenderScope<T>.() -> Unit): Flow<T> =
    flow {
        coroutineScope {
            // With a rendezvous channel, each send in block suspends until the collector takes the
            // item. The buffer at the end adds buffering after emit.
            val channel = Channel<T>(Channel.RENDEZVOUS)
            val child = launch {
                try {
                    // The inner scope waits for every coroutine launched in it before the channel
                    // is closed.
                    coroutineScope {
                        block(ChannelSenderScope(this, channel))
                    }
                    channel.close()
                } catch ( throwable: Throwable ) {
                    // Closing with the cause makes the for loop below rethrow it in the collector.
                    channel.close(throwable)
                }
            }

            // Ends when the channel is closed, either normally or with the producer's error.
            for (item in channel) {
                emit(item)
            }
            child.cancel()
        }
    }.buffer(Channel.BUFFERED)
