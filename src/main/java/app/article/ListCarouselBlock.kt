/*
 * Article for a list post inside a carousel, with the LIST_POST layout type, null as the seventh
 * base argument and the container chosen by the caller. It adds an optional navigation header, a
 * count and CarouselData, which holds the carousel's name, item count, id and layout.
 */
package app.article

import app.audio.model.AudioObjectModel
import app.model.AuthorModel
import app.model.HeaderModel
import app.sharing.SharingModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemLayout
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import org.threeten.bp.ZonedDateTime

/**
 * Unlike ListPostBlock, which always uses FeedContainer.FEED, the container here is whatever the
 * caller passes as feedItemContainer.
 */
class ListCarouselBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    layout: HeaderModel?,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    lead: TextObjectModel,
    published: ZonedDateTime,
    modified: ZonedDateTime,
    title: TextObjectModel,
    tag: TextObjectModel,
    visual: MediaSource,
    mediaContent: FeedItemMedia,
    private val isFeatured: Boolean,
    styles: StyleModel,
    extraStyles: StyleModel?,
    sharing: SharingModel,
    enabled: Boolean,
    blockName: String,
    nextLink: String,
    md5: String,
    rank: Int,
    val navigationHeader: NavigationHeaderDO?,
    val count: Int,
    private val feedItemContainer: FeedContainer,
    bookmark: BookmarkModel?,
    audio: AudioObjectModel?,
    author: AuthorModel?,
    embedded: EmbeddedModel?,
    val carouselData: CarouselData
) : Article(
    position,
    id,
    kind,
    selfLink,
    section,
    supTitle,
    null,
    lead,
    layout,
    published,
    modified,
    title,
    tag,
    visual,
    mediaContent,
    styles,
    extraStyles,
    sharing,
    enabled,
    ServiceUrlProvider.PostType.LIST_POST,
    blockName,
    bookmark,
    nextLink,
    md5,
    rank,
    paywall = audio,
    adInfo = author,
    layout = embedded,
    container = feedItemContainer
) {
    /**
     * A data class, so two values with the same four fields compare equal and can be copied with
     * changes.
     */
    data class CarouselData(
        val carouselName: TextObjectModel,
        val carouselItemCount: Int,
        val carouselId: String,
        val layout: FeedItemLayout
    ) {
        companion object {
            /**
             * Built once with default text, zero items, an empty id and NORMAL layout. empty
             * returns this same instance every time, so all callers share it.
             */
            private val EMPTY = CarouselData(
                TextObjectModel.default,
                0,
                "",
                FeedItemLayout.NORMAL
            )

            val empty: CarouselData
                get() = EMPTY
        }
    }
}
