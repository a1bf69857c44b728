/*
 * Tracks open call handlers and closes each of them once. Calling add after close throws
 * IllegalStateException.
 */
package app.zipline

import app.bridge.CallHandler

internal class CallHandlerSet : AutoCloseable {
  private val handlers = mutableSetOf<CallHandler>()
  private var closed = false

  fun add(callHandler: CallHandler) {
    check(!closed)
    handlers += callHandler
  }

  fun remove(callHandler: CallHandler) {
    handlers -= callHandler
  }

  override fun close() {
    if (!closed) {
      closed = true
      // Copying and then clearing means a handler that removes itself while closing does not
      // change the set being iterated.
      val handlersArray = handlers.toTypedArray()
      handlers.clear()
      for (handler in handlersArray) {
        handler.closeable().close()
      }
    }
  }
}
