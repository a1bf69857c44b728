/*
 * Builds feed Post models from three kinds of game posts by copying fields across. Each post's
 * PostLayout comes from FeedPostMapper, using the post's own layoutType kind together with the
 * server layout passed in.
 */
package app.feed.mapping2

import app.feed.player.Post
import app.game.post.GameButtonPost
import app.game.post.PhotoGamePost
import app.game.post.PromoteGamePost
import app.style.StyleModel
import jalvero.starship.core.network.dataobject.FeedItemLayout

class PostUiMapper(private val postDimensionMapper: FeedPostMapper) {

    /**
     * A post with no layoutType passes a null kind, which FeedPostMapper treats as STANDARD_POST.
     * A missing extraStyles falls back to StyleModel.placeholder.
     */
    fun mapPost(post: PhotoGamePost, layout: FeedItemLayout?): Post.GameArchivesPost =
        Post.GameArchivesPost(
            key = post.uid,
            postDimension = postDimensionMapper.toFeedItem(post.layoutType?.kind, layout),
            visual = post.photoVisual,
            label = post.title,
            style = post.styles,
            darkStyle = post.extraStyles ?: StyleModel.placeholder
        )

    /**
     * Here progression comes from the caller instead of the post. No dark style is set, and the
     * gradient is taken from the post's styles.
     */
    fun mapVideoPost(post: GameButtonPost, layout: FeedItemLayout?, progression: Float): Post.GamePost =
        Post.GamePost(
            key = post.uid,
            postDimension = postDimensionMapper.toFeedItem(post.layoutType?.kind, layout),
            visual = post.ixneLia,
            label = post.ixneLiaLabel,
            gameLink = post.gameLink,
            progression = progression,
            gradientModel = post.styles.gradient,
            positionInGroup = post.position4
        )

    /**
     * Matches mapPost, and also carries the post's button as buttonContent.
     */
    fun mapStackPost(post: PromoteGamePost, layout: FeedItemLayout?): Post.GamePromotePost =
        Post.GamePromotePost(
            key = post.uid,
            postDimension = postDimensionMapper.toFeedItem(post.layoutType?.kind, layout),
            visual = post.postVisual,
            label = post.title,
            style = post.styles,
            darkStyle = post.extraStyles ?: StyleModel.placeholder,
            buttonContent = post.button
        )
}
