package rx.bridge

import kotlin.Function1
import io.reactivex.rxjava3.core.Observable

/**
 * Passes this receiver and builder to RemoteConfigFeedHelper; the new instance is not returned.
 */
fun Observable.bind(builder: Function1) {
  RemoteConfigFeedHelper(this, builder)
}
