package rx.bridge

import `as`.g_2
import ot.l_2

/**
 * Forwards apply to the wrapped l_2 and returns its result unchanged.
 */
class FunctionAdapter8(private val function: l_2) : g_2 {
  override fun apply(o: Any?): Any? {
    return function.invoke(o)
  }
}
