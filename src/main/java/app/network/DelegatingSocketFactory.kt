/*
 * Wraps another SocketFactory so that every socket from any of the five createSocket overloads
 * passes through configureSocket before it is returned; subclasses supply only that step.
 */
package app.network

import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

/**
 * A [SocketFactory] wrapper that decorates the returned sockets before handing them back.
 */
abstract class DelegatingSocketFactory(
    private val mDelegate: SocketFactory
) : SocketFactory() {

    /**
     * Runs after the delegate has created the socket; the returned socket replaces it, and a
     * thrown SocketException reaches the caller.
     */
    @Throws(SocketException::class)
    protected abstract fun configureSocket(socket: Socket): Socket

    override fun createSocket(): Socket = configureSocket(mDelegate.createSocket())

    override fun createSocket(host: String, port: Int): Socket =
        configureSocket(mDelegate.createSocket(host, port))

    override fun createSocket(
        host: String,
        port: Int,
        localHost: java.net.InetAddress,
        localPort: Int
    ): Socket =
        configureSocket(mDelegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: java.net.InetAddress, port: Int): Socket =
        configureSocket(mDelegate.createSocket(host, port))

    override fun createSocket(
        address: java.net.InetAddress,
        port: Int,
        localAddress: java.net.InetAddress,
        localPort: Int
    ): Socket =
        configureSocket(mDelegate.createSocket(address, port, localAddress, localPort))
}
