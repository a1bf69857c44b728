/*
 * Builds the media model for a feed item's visual. createVisual resolves a gradient style from the
 * item and its container, then toVisualModel picks the model by the visual's subtype. Photos
 * become a styled source with that gradient, and videos become a video source with the gradient
 * plus playback fields. Any other or null visual gives a styled source with an empty url and
 * GradientStyle.NONE.
 */
package app.feed.mapping

import app.article.FeedContainer
import app.article.GradientStyle
import app.article.MediaSource
import app.article.StyledMediaSource
import app.article.VideoMediaSource
import app.gradient.GradientTypeResolver
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.PhotoVisualDO
import jalvero.starship.core.network.dataobject.VideoVisualDO
import jalvero.starship.core.network.dataobject.VisualDO

/**
 * Assembles visual media models from feed item data, applying gradient styles based on container context.
 */
class VisualMapper : FeedItemVisualAssembler {
    override fun createVisual(
        item: FeedItemDO,
        feedItemContainer: FeedContainer,
    ): MediaSource {
        // The gradient is resolved before the visual's type is checked, so it is computed even
        // when the else branch later discards it.
        val gradientType = GradientTypeResolver.resolve(
            feedItem = item,
            feedItemContainer = feedItemContainer,
        )

        return toVisualModel(
            vdo = item.visual,
            feedItemContainer = feedItemContainer,
            gradientType = gradientType
        )
    }

    /**
     * Video defaults: a null start becomes 0L, and muted takes control's value, falling back to
     * false when control is null.
     */
    fun toVisualModel(
        vdo: VisualDO?,
        feedItemContainer: FeedContainer,
        gradientType: GradientStyle,
    ): MediaSource =
        when (vdo) {
            is PhotoVisualDO ->
                StyledMediaSource(
                    url = vdo.url,
                    gradientType = gradientType,
                )

            is VideoVisualDO ->
                VideoMediaSource(
                    url = vdo.url,
                    thumbnail = vdo.thumbnail,
                    start = vdo.start?.toLong() ?: 0L,
                    // Long.MIN_VALUE when no displayed duration is given
                    duration = vdo.displayedDuration?.toLong() ?: Long.MIN_VALUE,
                    muted = vdo.control ?: false,
                    gradientType = gradientType,
                )

            else -> StyledMediaSource(
                url = "",
                gradientType = GradientStyle.NONE,
            )
        }
}
