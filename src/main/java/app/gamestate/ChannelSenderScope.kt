package app.gamestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * The scope a [buildBufferedFlow] block runs in: it can launch coroutines and send items to the
 * flow's channel.
 */
internal class ChannelSenderScope<T>(
    scope: CoroutineScope,
    channel: SendChannel<T>,
) : CoroutineScope by scope, SendChannel<T> by channel
