/*
 * Extension that passes the receiver observable and the builder to a new RemoteConfigFeedHelper,
 * then drops that object.
 */
package rx.bridge

import kotlin.jvm.functions.Function1
import io.reactivex.rxjava3.core.Observable

fun <T, R> Observable<T>.bind(builder: Function1<T, R>) {
  RemoteConfigFeedHelper(this, builder)
}
