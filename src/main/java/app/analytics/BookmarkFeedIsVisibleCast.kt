/*
 * Casts to BookmarkFeedIsVisible; check BookmarkFeedIsVisibleFilter first to avoid
 * ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.BookmarkFeedIsVisible

object BookmarkFeedIsVisibleCast : (Any) -> BookmarkFeedIsVisible {
    override fun invoke(event: Any) = event as BookmarkFeedIsVisible
}
