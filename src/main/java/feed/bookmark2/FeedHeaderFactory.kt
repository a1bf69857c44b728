/*
 * Builds the bookmark feed's header. Centered title and subtitle styles are combined with string
 * resources into a header data object, which the feed assembler turns into a block. That block is
 * then paired with the shared default entity.
 */
package feed.bookmark2

import android.content.Context
import app.feed.assembler.FeedAssembler
import feed.bookmark.BookmarkData
import jalvero.starship.core.network.dataobject.FeedHeaderDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import resources.BookmarkStrings

class FeedHeaderFactory(
    private val context: Context,
    private val feedModelAssembler: FeedAssembler
) {

    fun create(): BookmarkData {
        val title = StyleDO(
            fontFamily = "Rubrik-SemiBold",
            fontSize = 24f,
            textAlign = ParagraphAlignment.CENTER
        )
        // Unlike the title, which keeps the default colors, the subtitle sets both color and
        // darkColor.
        val subTitle = StyleDO(
            fontFamily = "Rubrik-Medium",
            fontSize = 15f,
            color = "#686868",
            darkColor = "#C2C2C2",
            textAlign = ParagraphAlignment.CENTER
        )
        val feedHeaderDO = FeedHeaderDO(
            null,
            title = TextDO(
                text = context.getString(BookmarkStrings.title),
                styles = title
            ),
            subtitle = TextDO(
                text = context.getString(BookmarkStrings.subtitle),
                styles = subTitle
            ),
            styles = StyleDO(
                padding = "{24,0,24,0}"
            )
        )
        val block = feedModelAssembler.assembleFeedHeader(0, feedHeaderDO)
        // Each call builds fresh styles and a new block, but every result shares the same
        // defaultTimestamp instance.
        return BookmarkData(defaultTimestamp, block)
    }
}
