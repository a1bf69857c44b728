package rx.bridge

import ot.l_2
import vr.g_2

/**
 * Passes this receiver and builder to RemoteConfigFeedHelper; the new instance is not returned.
 */
fun g_2.bind(builder: l_2) {
  RemoteConfigFeedHelper(this, builder)
}
