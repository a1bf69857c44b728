/*
 * Abstract base of the feed blocks here: subclasses build text keys, and the base hashes them with
 * StringNormalizer.
 */
package app.article

import app.android.StringNormalizer

abstract class Block(
    var position: Int,
    val blockName: String,
    val nextLink: String = "",
    private val container: FeedContainer = FeedContainer.FEED
) {
    // Both hashes are computed once, on first access.
    val cacheKeyHash by lazy { StringNormalizer.hash(cacheKey) }
    val trackingKeyHash by lazy { StringNormalizer.hash(trackingKey) }

    /**
     * Read only once, when trackingKeyHash is first used, so later changes to the var position
     * don't reach the stored hash.
     */
    abstract val trackingKey: String
    abstract val cacheKey: String
}
