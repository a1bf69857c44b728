package app.card.horizontal

import app.analytics2.CardEventData
import app.postitem.PostItemModel
import jalvero.tordeno.base.PostLight
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

/**
 * One card of a horizontal list: the post it opens, the item built or loaded for it, and how far
 * the reader engaged with it. isInitialState marks cards of the list the stack was opened with; navigationHeader is the
 * stack's header, shown on top of each card.
 */
class CardItemState(
    val postLight: PostLight,
    var postItem: PostItemModel,
    val isInitialState: Boolean = false,
    val navigationHeader: NavigationHeaderDO? = null,
) {
    private var engaged = false
    private var scrollPercentage = 0

    val isEngaged: Boolean get() = engaged
    val percentageViewed: Int get() = scrollPercentage

    /** The card as the card events report it; seen state, item position and names are unknown here. */
    val content: CardEventData
        get() = CardEventData(
            feedPositionId = postLight.feedPositionId,
            id = postLight.uid,
            selfLink = postLight.url,
            isEngaged = engaged,
            percentageViewed = scrollPercentage,
            isSeen = false,
            postItemPosition = -1,
            postItemCount = 0,
            postItemHeaderName = "",
            blockName = null,
            carouselPosition = postLight.carouselPosition,
            carouselName = null,
            carouselItemCount = null,
            carouselId = postLight.carouselId
        )

    fun setEngaged(isEngaged: Boolean) {
        engaged = isEngaged
    }

    fun setScrollPercentage(percentage: Int) {
        scrollPercentage = percentage
    }
}
