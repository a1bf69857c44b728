/*
 * Abstract base for dated, styled feed content that passes position, name, next link and container
 * on to Block.
 */
package app.article

import app.audio.model.AudioObjectModel
import app.style.StyleModel
import org.threeten.bp.ZonedDateTime
import jalvero.tordeno.base.core.service.ServiceUrlProvider

abstract class ContentBlock(
    position: Int,
    val uid: String,
    val kind: String,
    val selfLink: String,
    val published: ZonedDateTime,
    val modified: ZonedDateTime,
    val styles: StyleModel,
    val extraStyles: StyleModel?,
    blockName: String,
    nextLink: String = "",
    val md5: String = "",
    val layoutType: ServiceUrlProvider.PostType?,
    val rank: Int = -1,
    container: FeedContainer = FeedContainer.FEED,
    pubDate: Int? = null,
    audio: AudioObjectModel? = null,
) : Block(position, blockName, nextLink, container) {

    /**
     * Blocks that share an md5 still get distinct keys through their position.
     */
    override val trackingKey get() = "$md5-$position"

    /**
     * uid "p7" at position 3 gives "p7-3".
     */
    override val cacheKey get() = "$uid-$position"
}
