package app.feed.mapping2

import app.feed.player.Post
import app.game.post.GameButtonPost
import app.game.post.PhotoGamePost
import app.game.post.PromoteGamePost
import app.style.StyleModel
import jalvero.starship.core.network.dataobject.FeedItemLayout

class PostUiMapper(private val postDimensionMapper: FeedPostMapper) {

    /**
     * A null layout becomes a MediumLayout through toFeedItem. A null darkStyle falls back to
     * StyleModel.placeholder, so style is never null.
     */
    fun mapPost(post: PhotoGamePost, layout: FeedItemLayout?): Post.GameArchivesPost =
        Post.GameArchivesPost(
            postId = post.id,
            layout = postDimensionMapper.toFeedItem(post.postType, layout),
            backgroundImage = post.photoVisual,
            title = post.title,
            index = post.lightStyle,
            style = post.darkStyle ?: StyleModel.placeholder
        )

    /**
     * progression comes from the caller, not from the post. The background is the light style's
     * gradient.
     */
    fun mapVideoPost(post: GameButtonPost, layout: FeedItemLayout?, progression: Float): Post.GamePost =
        Post.GamePost(
            postId = post.id,
            layout = postDimensionMapper.toFeedItem(post.postType, layout),
            ixneLia = post.ixneLia,
            ixneLiaLabel = post.ixneLiaLabel,
            link = post.gameLink,
            progression = progression,
            backgroundDrawable = post.lightStyle.gradient,
            model = post.gameModel
        )

    /**
     * As in mapPost, a null darkStyle falls back to StyleModel.placeholder.
     */
    fun mapStackPost(post: PromoteGamePost, layout: FeedItemLayout?): Post.GamePromotePost =
        Post.GamePromotePost(
            postId = post.id,
            layout = postDimensionMapper.toFeedItem(post.postType, layout),
            backgroundImage = post.postVisual,
            title = post.title,
            index = post.lightStyle,
            style = post.darkStyle ?: StyleModel.placeholder,
            buttonTextObject = post.button
        )
}
