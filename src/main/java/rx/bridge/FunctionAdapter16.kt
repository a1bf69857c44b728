/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the function's result for
 * each input unchanged.
 */
package rx.bridge

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.functions.Function1

class FunctionAdapter16(private val function: Function1<Any?, Any?>) : Function<Any, Any> {
  override fun apply(o: Any?): Any? {
    return function.invoke(o)
  }
}
