/*
 * Models a web post block whose content is shown in a web view, with an optional header. Its self
 * link is taken from Metadata rather than passed in directly, and it is always handed to
 * ContentBlock with the WEB_POST post type.
 */
package app.article

import androidx.annotation.DrawableRes
import app.model.ColoredTextModel
import app.style.StyleModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType
import org.threeten.bp.ZonedDateTime

/**
 * Models a Web Post item.
 */
class WebPostItem internal constructor(
        id: String,
        kind: String,
        published: ZonedDateTime,
        modified: ZonedDateTime,
        styles: StyleModel,
        extraStyles: StyleModel?,
        rank: Int,
        blockName: String,
        nextLink: String,
        val header: Header?,
        val webViewData: WebViewData,
        val metadata: Metadata) : ContentBlock(rank, id, kind, metadata.selfLink, published, modified, styles, extraStyles, blockName, nextLink, layoutType = PostType.WEB_POST, rank = metadata.postItemIndex) {

    /**
     * Optional heading with a colored label, an Android drawable resource shown with the date, and
     * the date text.
     */
    data class Header(
            val label: ColoredTextModel,
            @DrawableRes val dateIcon: Int,
            val date: CharSequence)

    /**
     * Web view content: the page URL, an optional height, and whether clicks are handled.
     */
    data class WebViewData(
            val url: String,
            val height: Int?,
            val clickHandled: Boolean)

    /**
     * selfLink here becomes the block's self link in ContentBlock.
     */
    data class Metadata(
            val selfLink: String,
            val postItemIndex: Int)

}
