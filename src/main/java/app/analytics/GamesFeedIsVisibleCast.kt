/*
 * Casts to GamesFeedIsVisible; check GamesFeedIsVisibleFilter first to avoid ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.GamesFeedIsVisible

object GamesFeedIsVisibleCast : (Any) -> GamesFeedIsVisible {
    override fun invoke(event: Any) = event as GamesFeedIsVisible
}
