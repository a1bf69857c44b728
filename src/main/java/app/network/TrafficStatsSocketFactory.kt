package app.network

import android.net.TrafficStats
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

/**
 * Socket factory that tags every new socket for Android's [TrafficStats].
 */
class TrafficStatsSocketFactory(
    delegate: SocketFactory
) : DelegatingSocketFactory(delegate) {

    @Throws(SocketException::class)
    override fun configureSocket(socket: Socket): Socket {
        // tagSocket applies the calling thread's current tag, so the tag must be set first; it
        // remains set on that thread afterwards.
        TrafficStats.setThreadStatsTag(1)
        TrafficStats.tagSocket(socket)
        return socket
    }
}
