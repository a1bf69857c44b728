/*
 * Models a promotional post that pairs a photo with a dynamic button. It is built on Article like
 * the game posts, but with post type PROMOTE_POST. Base times, media, sharing and the enabled flag
 * are fixed the same way as in the game posts.
 */
package app.game.post

import app.article.Article
import app.article.EmptyFeedItemMedia
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.StyledMediaSource
import app.dynamicbutton.DynamicButtonModel
import app.photo.PhotoModel
import app.sharing.SharingDefaults
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.time.TimestampDefaults
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * The style arguments are optional here: styleModel defaults to StyleModel.default and extraStyles
 * to null. selfLink and nextLink have no default and must be given. No md5 is passed to Article.
 */
open class PromoteGamePost(
    flags: Int,
    uid: String,
    kind: String,
    selfLink: String,
    title: TextObjectModel,
    val postVisual: PhotoModel,
    val button: DynamicButtonModel,
    blockName: String,
    container: FeedContainer = FeedContainer.FEED,
    nextLink: String,
    private val position5: Int,
    position: Int,
    lead: TextObjectModel,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    tag: TextObjectModel,
    styleModel: StyleModel = StyleModel.default,
    extraStyles: StyleModel? = null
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
    styles = styleModel,
    extraStyles = extraStyles,
    sharing = SharingDefaults.create(),
    enabled = false,
    postType = ServiceUrlProvider.PostType.PROMOTE_POST,
    blockName = blockName,
    null,
    nextLink = nextLink,
    postItemIndex = position,
    container = container
) {
    companion object {
        /**
         * Adds DynamicButtonModel.PADDING to the base size and photo bits, reflecting the button
         * this post carries alongside the photo.
         */
        val FLAGS: Int = (Article.DEFAULT_SIZE or DynamicButtonModel.PADDING or PhotoModel.FLAGS)
    }
}
