/*
 * Content block carrying a footer model. Named arguments map id to the base uid, and layoutType is
 * null, unlike AdPost, which sets it to AD_POST.
 */
package app.article

import app.style.StyleModel
import org.threeten.bp.ZonedDateTime

class FooterBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    published: ZonedDateTime,
    modified: ZonedDateTime,
    val footerModel: FooterModel,
    styles: StyleModel,
    extraStyles: StyleModel?,
    nextLink: String,
    blockName: String,
    md5: String,
    rank: Int
) : ContentBlock(
    position = position,
    uid = id,
    kind = kind,
    selfLink = selfLink,
    published = published,
    modified = modified,
    styles = styles,
    extraStyles = extraStyles,
    blockName = blockName,
    nextLink = nextLink,
    md5 = md5,
    layoutType = null,
    rank = rank
)
