/*
 * Holds a titled group of feed posts with its styling, layout and navigation header, and derives
 * two keys. The cache key comes from the carousel's identity and position. The tracking key also
 * folds in the posts' content fingerprints.
 */
package app.article

import app.model.HeaderModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.FeedItemLayout
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import app.android.StringNormalizer

/**
 * Feed block grouping several posts under a common title.
 */
open class CarouselBlock2(
    position: Int,
    blockName: String,
    val kind: String,
    val carouselId: String,
    val enabled: Boolean,
    val selfLink: String,
    val image: HeaderModel? = null,
    val title: TextObjectModel,
    val subtitle: TextObjectModel,
    val posts: List<Block>,
    val layout: FeedItemLayout = FeedItemLayout.NORMAL,
    val decoration: DecorationStyle = DecorationStyle.NORMAL,
    val styles: StyleModel? = null,
    val secondaryStyles: StyleModel? = null,
    val scale: Float,
    val defaultPlaceholder: TitleBlock,
    val position2: Int,

    val navigationHeader: NavigationHeaderDO?

) : Block(position, blockName, "", FeedContainer.FEED) {

    /**
     * Ignores the posts, so this key stays the same when their content changes; carousel "c", link
     * "/x" and position 2 give "c-/x-2".
     */
    override val cacheKey: String get() {
        return "${carouselId}-${selfLink}-$position"
    }

    /**
     * Changes whenever any Article's md5 or any TitleBlock's normalized id changes, unlike
     * cacheKey.
     */
    override val trackingKey: String get() {
        return "${carouselId}-${selfLink}-${joinPostTexts()}"
    }

    fun joinPostTexts(): String {
        return posts
            .map {
                // Posts that are neither Article nor TitleBlock add nothing. The pieces are joined
                // with no separator, so md5 "a1" then "b2" give "a1b2".
                when (it) {
                    is Article -> it.md5
                    is TitleBlock -> StringNormalizer.normalize(it.id)
                    else -> ""
                }
            }
            .fold("") { acc, str ->
                acc + str
            }
    }

    enum class DecorationStyle {
        NORMAL,
        BOX
    }
}
