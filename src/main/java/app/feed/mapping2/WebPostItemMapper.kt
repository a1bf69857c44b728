/*
 * Maps a WebPostItem to a Post.WebPost, acting as a three-argument function. The layout always
 * comes from StandardPostSupplier. Web view data and metadata are copied into WebPostData, and an
 * optional header becomes a WebPostHeader whose date text is styled here.
 */
package app.feed.mapping2

import android.graphics.Typeface
import app.analytics2.ScreenSection
import app.article.WebPostItem
import app.feed.player.Post
import app.feed.player.PostLayout
import app.style.StyleModel
import app.textobject.ActionText
import app.textobject.TextObjectModel
import app.textobject.TextStyleModel

class WebPostItemMapper(
    private val webPostDimensionMapper: StandardPostSupplier
) : (WebPostItem, ScreenSection, Int?) -> Post.WebPost {
    /**
     * The Int argument becomes the post's index unchanged, including null.
     */
    override fun invoke(webPostItemModel: WebPostItem, feedTypeEnum: ScreenSection, integer: Int?): Post.WebPost {
        val postItem = buildWebPostItem(webPostItemModel, integer, webPostDimensionMapper.invoke())
        return postItem
    }


    private fun mapAuthor(header: WebPostItem.Header): Post.WebPost.WebPostHeader {
        return Post.WebPost.WebPostHeader(
            header.label,
            header.dateIcon,
            createTextStyle(header)
        )
    }

    /**
     * Light and dark text both show the date's toString, set in a 14-size regular typeface created
     * by family name. In Kotlin, 0xffffffff is a Long literal, so toInt() is needed to get the Int
     * ARGB value: opaque white for the light style, opaque black for the dark one.
     */
    private fun createTextStyle(header: WebPostItem.Header) = TextObjectModel(
        text = ActionText.fromText(header.date.toString()),
        darkText = ActionText.fromText(header.date.toString()),
        textStyleModel = TextStyleModel(
            typeface = Typeface.create("Rubrik-Regular", Typeface.NORMAL),
            fontSize = 14f
        ),
        style = StyleModel.default.copy(color = 0xffffffff.toInt()),
        darkStyle = StyleModel.default.copy(color = 0xff000000.toInt())
    )

    /**
     * A null header stays null in WebPostData; otherwise mapAuthor builds it. The light and dark
     * styles come straight from the model.
     */
    private fun buildWebPostItem(
        model: WebPostItem,
        index: Int?,
        layout: PostLayout
    ) = Post.WebPost(
        key = model.uid,
        postDimension = layout,
        webPostData = Post.WebPost.WebPostData(
            header = model.header?.let { authorProfile -> mapAuthor(authorProfile) },
            url = model.webViewData.url,
            height = model.webViewData.height,
            selflink = model.metadata.selfLink,
            postItemIndex = model.metadata.postItemIndex,
            clickHandled = model.webViewData.clickHandled
        ),
        style = model.styles,
        darkStyle = model.extraStyles,
        index = index
    )

}
