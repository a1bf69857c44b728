package app.analytics2

import app.article.EmbeddedModel

/**
 * A light description of one card of a story list: which post it is and where it sat in the feed
 * (position, rank, block, carousel), used to open and track the cards.
 */
data class CardItemState(
    val id: String,
    val selfLink: String,
    val position: Int? = null,
    val rank: Int? = null,
    val blockName: String? = null,
    val itemCount: Int? = null,
    val title: String? = null,
    val blockCount: Int? = null,
    val carouselId: String? = null,
    val embedded: EmbeddedModel? = null,
    val sectionId: String? = null,
)
