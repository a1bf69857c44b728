/*
 * Casts to StartLoginActivity; check StartLoginActivityFilter first to avoid ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.StartLoginActivity

object StartLoginActivityCast : (Any) -> StartLoginActivity {
    override fun invoke(event: Any) = event as StartLoginActivity
}
