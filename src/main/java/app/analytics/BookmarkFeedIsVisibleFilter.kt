/*
 * True for BookmarkFeedIsVisible and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.BookmarkFeedIsVisible

object BookmarkFeedIsVisibleFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is BookmarkFeedIsVisible
}
