/*
 * Holds the context of one item (its id, how it was opened, reading progress, engagement and
 * display metadata) and builds new items by layering lambda overrides over an optional base item.
 * ContextItem.from runs a configuration block on a fresh Overrides, then reads each field through
 * a getter that prefers the override, falls back to the base item, and sometimes to a fixed
 * default. The base item is resolved as soon as setBaseItem is called, while the other override
 * lambdas run only when from reads them. Equality and hashing use only id, progress, wasEngaged
 * and engaged, so metadata such as rank or title never tells two items apart.
 */
package jalvero.tordeno.base.context

import android.os.Parcelable
import app.analytics2.ScreenSection as FeedType
import kotlinx.parcelize.Parcelize
import content.ContentContext as UrlSource
import hashing.combineHashCodes

/**
 * @param id The id of the item the context is related to
 * @property progress The progress, in percent, of the item associated to this context
 * @property engaged true when the item has perceived engagement
 */
class ContextItem(
    val id: String,
    val openMethod: OpenMethod
) {
    val itemId: String
        get() = id
    var progress: Int = 0
    /**
     * Only the engaged setter and from write this, so it stays true once engaged has been true on
     * this instance.
     */
    var wasEngaged: Boolean = false
        private set
    var engaged: Boolean = false
        set(value) {
            field = value
            // Once engaged, the item stays marked as having been engaged
            wasEngaged = wasEngaged || value
        }
    var title: String? = null
    var author: String? = null
    var scrollPosition: Int = -1
    var rank: Int? = null
    var imageUrl: String? = null

    var visible: Boolean = true

    var category: String? = null

    var commentCount: Int? = null

    var shareCount: Int? = null

    var summary: String? = null

    /**
     * The metadata fields are left out of equality, and hashCode combines the same four fields, so
     * equal items hash alike.
     */
    override fun equals(other: Any?): Boolean = other is ContextItem &&
        id == other.id &&
        progress == other.progress &&
        wasEngaged == other.wasEngaged &&
        engaged == other.engaged

    override fun hashCode(): Int =
        combineHashCodes(id.hashCode(), progress.hashCode(), wasEngaged.hashCode(), engaged.hashCode())

    /**
     * Produces text such as "abc(40%, Engaged)".
     */
    override fun toString(): String =
        "$id($progress%, ${if (engaged) "Engaged" else "Disengaged"})"

    companion object {

        /**
         * Every getter below is read exactly once here, except getItemId: it is also called inside
         * isEngagedWithSameId and getProgress, so a setItemId lambda runs three times.
         */
        fun from(changes: Overrides.() -> Unit): ContextItem {
            val contextItem = Overrides().apply(changes)
            return ContextItem(contextItem.getItemId(), contextItem.getOpenMethod()).apply {
                progress = contextItem.getProgress()
                // This must precede the engaged assignment, whose setter ORs into wasEngaged. For
                // example, with a base whose wasEngaged is false and setEngaged { true }, the
                // result ends with wasEngaged true.
                wasEngaged = contextItem.isEngagedWithSameId()
                engaged = contextItem.getEngaged()
                author = contextItem.getAuthor()
                scrollPosition = contextItem.getScrollPosition()
                rank = contextItem.getRank()
                imageUrl = contextItem.getImageUrl()
                visible = contextItem.getVisible()
                commentCount = contextItem.getCommentCount()
                category = contextItem.getCategory()
                shareCount = contextItem.getShareCount()
                summary = contextItem.getSummary()
            }
        }
    }


    /**
     * Parcelable, so an open method can be stored in a Bundle or an Intent; FeedPost and External
     * carry the feed section or content context that the item came from.
     */
    sealed interface OpenMethod : Parcelable {

        @Parcelize
        object Default : OpenMethod

        @Parcelize
        object Alternate : OpenMethod

        @Parcelize
        object Secondary : OpenMethod

        @Parcelize
        object Tertiary : OpenMethod

        @Parcelize
        data class FeedPost(val feedType: FeedType) : OpenMethod

        @Parcelize
        data class External(val urlSource: UrlSource) : OpenMethod {
            val openOrigin: UrlSource
                get() = urlSource
        }
    }

    /**
     * The internal constructor means code outside the module gets an instance only through the
     * block passed to from.
     */
    class Overrides internal constructor() {
        /**
         * Holds the already-resolved item, not a lambda.
         */
        private var baseItem: ContextItem? = null
        private var itemIdOverride: (() -> String)? = null
        private var openMethodOverride: (() -> OpenMethod)? = null
        private var progressOverride: (() -> Int?)? = null
        private var engagedOverride: (() -> Boolean?)? = null
        private var authorOverride: (() -> String?)? = null

        private var categoryOverride : (() -> String?)? = null
        private var scrollPositionOverride: (() -> Int)? = null

        private var rankOverride: (() -> Int)? = null

        private var imageUrlOverride: (() -> String?)? = null

        private var visibleOverride: (() -> Boolean?)? = null

        private var commentCountOverride: (() -> Int?)? = null

        private var shareCountOverride: (() -> Int?)? = null

        private var summaryOverride: (() -> String?)? = null

        internal fun getAuthor(): String? =
            authorOverride?.invoke() ?: baseItem?.author

        internal fun getCategory(): String? =
            categoryOverride?.invoke() ?: baseItem?.category

        internal fun getCommentCount(): Int? =
            commentCountOverride?.invoke() ?: baseItem?.commentCount

        internal fun getSummary() =
            summaryOverride?.invoke() ?: baseItem?.summary

        internal fun getShareCount() =
            shareCountOverride?.invoke() ?: baseItem?.shareCount

        /**
         * Keeps the base's wasEngaged only if the resolved id matches the base id. With base id
         * "a" and setItemId { "b" }, the result is false.
         */
        internal fun isEngagedWithSameId(): Boolean =
            baseItem?.takeIf { it.id == getItemId() }?.wasEngaged ?: false

        /**
         * Needs either setItemId or a non-null base item; with neither, the !! throws
         * NullPointerException. getOpenMethod and getScrollPosition have the same precondition.
         */
        internal fun getItemId(): String =
            itemIdOverride?.invoke() ?: baseItem!!.id

        internal fun getOpenMethod(): OpenMethod =
            openMethodOverride?.invoke() ?: baseItem!!.openMethod

        /**
         * An override that returns null falls through. The base progress is used only for the same
         * id: with base "a" at 50% and setItemId { "b" }, the result is 0.
         */
        internal fun getProgress(): Int =
            progressOverride?.invoke()
                ?: baseItem?.takeIf { it.id == getItemId() }?.progress
                ?: 0

        /**
         * An override that returns null falls through, and the takeIf means the base adds only a
         * true value; otherwise the result is false.
         */
        internal fun getEngaged(): Boolean =
            engagedOverride?.invoke()
                ?: baseItem?.takeIf { it.engaged }?.engaged
                ?: false

        internal fun getScrollPosition(): Int =
            scrollPositionOverride?.invoke() ?: baseItem!!.scrollPosition

        /**
         * Because the override lambda returns a non-null Int, a set rank override always wins and
         * can never fall back to the base.
         */
        internal fun getRank(): Int? =
            rankOverride?.invoke() ?: baseItem?.rank

        internal fun getImageUrl(): String? =
            imageUrlOverride?.invoke() ?: baseItem?.imageUrl

        /**
         * Defaults to true when there is neither an override nor a base item.
         */
        internal fun getVisible(): Boolean =
            visibleOverride?.invoke() ?: baseItem?.visible ?: true

        /**
         * Unlike every other setter, this invokes its lambda immediately instead of storing it.
         */
        fun setBaseItem(lambda: () -> ContextItem?) {
            baseItem = lambda()
        }

        fun setItemId(lambda: () -> String) {
            itemIdOverride = lambda
        }

        fun setOpenMethod(lambda: () -> OpenMethod) {
            openMethodOverride = lambda
        }

        fun setProgress(lambda: () -> Int?) {
            progressOverride = lambda
        }

        fun setEngaged(lambda: () -> Boolean?) {
            engagedOverride = lambda
        }

        fun setAuthor(lambda: () -> String?) {
            authorOverride = lambda
        }

        fun setScrollPosition(lambda: () -> Int) {
            scrollPositionOverride = lambda
        }

        fun setRank(lambda: () -> Int) {
            rankOverride = lambda
        }

        fun setImageUrl(lambda: () -> String?) {
            imageUrlOverride = lambda
        }

        fun setVisible(lambda: () -> Boolean?) {
            visibleOverride = lambda
        }

        fun setCategory(lambda: () -> String?) {
           categoryOverride = lambda
        }

        fun setShareCount(lambda: () -> Int?) {
           shareCountOverride = lambda
        }

        fun setCommentCount(lambda: () -> Int?) {
           commentCountOverride = lambda
        }

        fun setSummary(lambda: () -> String?) {
            summaryOverride = lambda
        }
    }
}
