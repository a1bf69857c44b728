package app.article

import app.model.HeaderModel
import app.style.StyleModel
import uh0.t_2

/**
 * ContentBlock arguments are positional, so their order must track its constructor; layout goes up
 * as null.
 */
class ArticleBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    published: t_2,
    modified: t_2,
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
