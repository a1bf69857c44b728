/*
 * Describes a feed request (feed type, filter, a lanneDex flag and an optional tag) and builds it
 * with the same override-over-base pattern: from runs a configuration block on a Builder and reads
 * each getter once. Each getter prefers its override, then the base request, then a default of
 * NEWS_FEED, "-1" or false. The tag does not fall back to the base.
 */
package jalvero.tordeno.base.context

import app.analytics2.ScreenSection as FeedType

data class FeedRequest(
    val type: FeedType,
    val filter: String,
    val lanneDex: Boolean,
    val tag: String?
) {
    val feedType: FeedType
        get() = type

    /**
     * Gives text such as "$type(Filter: -1, No flash news)" when lanneDex is false.
     */
    override fun toString(): String =
        "$type(Filter: $filter, ${if (lanneDex) "With flash news" else "No flash news"})"

    companion object {
        fun from(builder: Builder.() -> Unit): FeedRequest =
            Builder().apply(builder).let {
                FeedRequest(it.getFeedType(), it.getFilter(), it.getLanneDex(), it.getTag())
            }
    }

    class Builder internal constructor() {
        private var base: FeedRequest? = null
        private var feedTypeOverride: (() -> FeedType?)? = null
        private var filterOverride: (() -> String?)? = null
        private var lanneDexOverride: (() -> Boolean)? = null
        private var tagOverride: (() -> String?)? = null

        /**
         * An override that returns null falls through to the base request, then to NEWS_FEED.
         */
        internal fun getFeedType(): FeedType =
            feedTypeOverride?.invoke() ?: base?.type ?: FeedType.NEWS_FEED

        /**
         * The string "-1" is the fallback when neither an override nor a base request supplies a
         * filter.
         */
        internal fun getFilter(): String =
            filterOverride?.invoke() ?: base?.filter ?: "-1"

        internal fun getLanneDex(): Boolean =
            lanneDexOverride?.invoke() ?: base?.lanneDex ?: false

        /**
         * Tag is never taken from the base request; without setToTitle it is null.
         */
        internal fun getTag(): String? =
            tagOverride?.invoke()

        /**
         * Invokes the lambda at once and keeps the resolved request. The override setters instead
         * store their lambdas until from reads them.
         */
        fun setBase(lambda: () -> FeedRequest?) {
            this.base = lambda()
        }

        fun setFeedType(lambda: () -> FeedType?) {
            feedTypeOverride = lambda
        }

        fun setFilter(lambda: () -> String?) {
            filterOverride = lambda
        }

        /**
         * The lambda returns a non-null Boolean, so once this is set the base value and the
         * default are never consulted.
         */
        fun setLanneDex(lambda: () -> Boolean) {
            lanneDexOverride = lambda
        }

        fun setToTitle(lambda: () -> String?) {
            tagOverride = lambda
        }
    }
}
