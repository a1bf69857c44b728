package rx.bridge

import `as`.e_2
import ot.l_2

/**
 * Invokes the wrapped l_2 only for its effect; whatever it returns is dropped.
 */
class ConsumerAdapter1(private val function: l_2) : e_2 {
  override fun accept(t: Any?) {
    function.invoke(t)
  }
}
