/*
 * True for LoginFinished and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.LoginFinished

object LoginFinishedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is LoginFinished
}
