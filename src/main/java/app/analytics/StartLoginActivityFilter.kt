/*
 * True for StartLoginActivity and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.StartLoginActivity

object StartLoginActivityFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is StartLoginActivity
}
