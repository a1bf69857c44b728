/*
 * Adapts carousel input to the CarouselBlock2 base and keeps an optional dynamic button model
 * alongside. It fixes the decoration style to NORMAL, passes null as the seventh argument and as
 * navigationHeader, and hands rank to the base as position2.
 */
package app.article

import app.dynamicbutton.DynamicButtonModel
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.FeedItemLayout

class CarouselBlock(
    position: Int,
    blockName: String,
    kind: String,
    carouselId: String,
    enabled: Boolean,
    selfLink: String,
    title: TextObjectModel,
    subtitle: TextObjectModel,
    posts: List<Block>,
    layout: FeedItemLayout,
    scale: Float,
    defaultPlaceholder: TitleBlock,
    rank: Int,
    val carouselModel: DynamicButtonModel?
) : CarouselBlock2(
    position,
    blockName,
    kind,
    carouselId,
    enabled,
    selfLink,
    null,
    title,
    subtitle,
    posts,
    layout,
    CarouselBlock2.DecorationStyle.NORMAL,
    scale = scale,
    defaultPlaceholder = defaultPlaceholder,
    position2 = rank,
    navigationHeader = null
)
