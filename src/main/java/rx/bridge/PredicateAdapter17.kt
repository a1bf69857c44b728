/*
 * Adapts a Kotlin function to an RxJava Predicate; the function must return a non-null Boolean, or
 * the cast throws.
 */
package rx.bridge

import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.functions.Function1

class PredicateAdapter17(private val function: Function1<Any?, Any?>) : Predicate<Any> {
  override fun test(o: Any?): Boolean {
    return function.invoke(o) as Boolean
  }
}
