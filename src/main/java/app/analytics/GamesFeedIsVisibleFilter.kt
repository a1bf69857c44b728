/*
 * True for GamesFeedIsVisible and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.GamesFeedIsVisible

object GamesFeedIsVisibleFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is GamesFeedIsVisible
}
