/*
 * Wraps an ad creative and its title as a feed content block with the AD_POST layout type.
 */
package app.article

import adholder.AdObjectModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Ads carry no dates of their own: published and modified are both fixed to EPOCH.
 */
class AdPost(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    val title: TextObjectModel,
    val ad: AdObjectModel,
    styles: StyleModel,
    extraStyles: StyleModel?,
    blockName: String,
    rank: Int,
    nextLink: String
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
    layoutType = ServiceUrlProvider.PostType.AD_POST,
    rank = rank
) {
    /**
     * Ends with selfLink, so the same creative under another link gets another key; e.g. uid "a",
     * unitId "u", selfLink "/x" give "a-u-/x".
     */
    override val trackingKey: String
        get() = "$uid-${ad.creative.unitId}-${selfLink}"

    /**
     * Ends with position instead, so moving the ad to another slot changes its cache key.
     */
    override val cacheKey: String
        get() = "$uid-${ad.creative.unitId}-$position"
}
