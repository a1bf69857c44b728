/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, discarding whatever the function
 * returns.
 */
package rx.bridge

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.functions.Function1

class ConsumerAdapter1(private val function: Function1<Any?, Any?>) : Consumer<Any> {
  override fun accept(t: Any?) {
    function.invoke(t)
  }
}
