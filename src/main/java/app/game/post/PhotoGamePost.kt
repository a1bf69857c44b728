/*
 * Models a game feed post whose only game-specific content is a photo, passed to the Article base
 * as a GAME_POST. The base visual is an empty, ungradiented source, and the times, media, sharing
 * and enabled flag are fixed as in the other game posts.
 */
package app.game.post

import app.article.Article
import app.article.EmptyFeedItemMedia
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.StyledMediaSource
import app.sharing.SharingDefaults
import app.photo.PhotoModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.time.TimestampDefaults
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Unlike GameButtonPost, styles must be non-null and extraStyles is passed through unchanged. No
 * md5 is given to Article. selfLink and nextLink default to an empty string.
 */
open class PhotoGamePost(
    flags: Int,
    uid: String,
    kind: String,
    selfLink: String = "",
    title: TextObjectModel,
    val photoVisual: PhotoModel,
    blockName: String,
    container: FeedContainer = FeedContainer.FEED,
    nextLink: String = "",
    private val position3: Int,
    position: Int,
    lead: TextObjectModel,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    tag: TextObjectModel,
    styles: StyleModel,
    extraStyles: StyleModel?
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
    styles = styles,
    extraStyles = extraStyles,
    sharing = SharingDefaults.create(),
    enabled = false,
    postType = ServiceUrlProvider.PostType.GAME_POST,
    blockName = blockName,
    null,
    nextLink = nextLink,
    postItemIndex = position,
    container = container
) {
    companion object {
        /**
         * Combines only the base Article size bits with PhotoModel's flags, since the photo is the
         * one extra model this post holds.
         */
        val FLAGS: Int = (Article.DEFAULT_SIZE or PhotoModel.FLAGS)
    }
}
