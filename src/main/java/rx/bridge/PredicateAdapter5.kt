package rx.bridge

import `as`.i_2
import ot.l_2

/**
 * Casts the l_2 result to Boolean; a null or non-Boolean result throws.
 */
class PredicateAdapter5(private val function: l_2) : i_2 {
  override fun test(o: Any?): Boolean {
    return function.invoke(o) as Boolean
  }
}
