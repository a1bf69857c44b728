/*
 * Content block for an article that adds an optional media model. Every other argument is passed
 * by position straight to the base, with null right after md5.
 */
package app.article

import app.model.HeaderModel
import app.style.StyleModel
import org.threeten.bp.ZonedDateTime

class ArticleBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    published: ZonedDateTime,
    modified: ZonedDateTime,
    val media: HeaderModel?,
    styles: StyleModel,
    extraStyles: StyleModel?,
    nextLink: String,
    blockName: String,
    md5: String,
    rank: Int
) : ContentBlock(
    position, id, kind, selfLink, published, modified,
    styles, extraStyles, blockName, nextLink, md5, null, rank = rank
)
