package app.article

import module.button.model.ButtonModuleModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import app.style.StyleModel
import ui.contentcard.CardStyle
import ui.contentcard.ContentCard

/**
 * Content block built around a content card; publication dates are not known here,
 * so the epoch is used for both.
 */
class InAppPostBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    styles: StyleModel,
    extraStyles: StyleModel?,
    blockName: String,
    rank: Int,
    nextLink: String,

    val article: ContentCard?,
    val contentRef: CardStyle?,
    private val extra: ButtonModuleModel?,
) : ContentBlock(
    position = position,
    uid = id,
    kind = kind,
    selfLink = selfLink,
    published = EPOCH,
    modified = EPOCH,
    styles = styles,
    extraStyles = extraStyles,
    blockName = blockName,
    nextLink = nextLink,
    layoutType = ServiceUrlProvider.PostType.IN_APP_POST,
    rank = rank
) {
    /**
     * Replaces the uid-position key with the card id, so moving the block keeps its cache entry. A
     * null card puts the text "null" in the key.
     */
    override val cacheKey: String get() {
        return "$uid-${article?.cardId}"
    }
}
