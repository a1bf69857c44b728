/*
 * Models a game feed post that carries a photo with its own label, a subtitle, button text and a
 * gameLink, on top of an Article of post type GAME_POST. Base fields that a game post has no data
 * for are fixed. Published and modified times are the epoch, media content is empty, sharing comes
 * from defaults and enabled is false. The list position goes to postItemIndex, while position4 and
 * ratio are only kept on this class.
 */
package app.game.post

import app.article.Article
import app.article.EmptyFeedItemMedia
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.StyledMediaSource
import app.photo.PhotoModel
import app.sharing.SharingDefaults
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.time.TimestampDefaults
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * A null styleModel falls back to StyleModel.default, and extraStyles is always null. Unlike the
 * photo variant, md5 is forwarded to Article. The base visual stays an empty source; the image is
 * held in ixneLia.
 */
open class GameButtonPost(
    flags: Int,
    uid: String,
    kind: String,
    selfLink: String,
    styleModel: StyleModel?,
    title: TextObjectModel,
    val ixneLia: PhotoModel,
    val ixneLiaLabel: TextObjectModel,
    val gameLink: String,
    val subTitle: TextObjectModel,
    val buttonText: TextObjectModel,
    blockName: String,
    container: FeedContainer = FeedContainer.FEED,
    nextLink: String,
    val position4: Int,
    position: Int,
    lead: TextObjectModel,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    tag: TextObjectModel,
    md5: String,
    private val ratio: Float
) : Article(
    flags, uid, kind,
    selfLink,
    section,
    supTitle,
    null,
    lead = lead,
    null,
    published = TimestampDefaults.epoch,
    modified = TimestampDefaults.epoch,
    title = title,
    tag = tag,
    visual = StyledMediaSource("", GradientStyle.NONE),
    mediaContent = EmptyFeedItemMedia(),
    styles = styleModel ?: StyleModel.default,
    extraStyles = null,
    sharing = SharingDefaults.create(),
    enabled = false,
    postType = ServiceUrlProvider.PostType.GAME_POST,
    blockName = blockName,
    null,
    nextLink = nextLink,
    postItemIndex = position,
    container = container,
    md5 = md5
) {
    companion object {
        /**
         * The bit set for this post combines Article.DEFAULT_SIZE with the flags of
         * TextObjectModel and PhotoModel.
         */
        val FLAGS: Int =
            Article.DEFAULT_SIZE or TextObjectModel.FLAGS or TextObjectModel.FLAGS or TextObjectModel.FLAGS or PhotoModel.FLAGS
    }
}
