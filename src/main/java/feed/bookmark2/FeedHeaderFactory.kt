package feed.bookmark2

import android.content.Context
import app.feed.assembler.FeedAssembler
import feed.bookmark.BookmarkData
import jalvero.starship.core.network.dataobject.FeedHeaderDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import resources.BookmarkStrings

internal class FeedHeaderFactory(
    private val context: Context,
    private val feedModelAssembler: FeedAssembler
) {

    /**
     * Strings are read from the context on every call, so each header gets the current resources.
     */
    fun create(): BookmarkData {
        val title = StyleDO(
            fontName = "Rubrik-SemiBold",
            fontSize = 24f,
            textAlignment = ParagraphAlignment.CENTER
        )
        val subTitle = StyleDO(
            fontName = "Rubrik-Medium",
            fontSize = 15f,
            fontColor = "#686868",
            highlightColor = "#C2C2C2",
            textAlignment = ParagraphAlignment.CENTER
        )
        val feedHeaderDO = FeedHeaderDO(
            null,
            title = TextDO(
                text = context.getString(BookmarkStrings.title),
                style = title
            ),
            subTitle = TextDO(
                text = context.getString(BookmarkStrings.subtitle),
                style = subTitle
            ),
            style = StyleDO(
                padding = "{24,0,24,0}"
            )
        )
        // The assembled block is kept together with the shared defaultTimestamp.
        val block = feedModelAssembler.assemble(0, feedHeaderDO)
        // Every header made here shares the one defaultTimestamp entity, not a fresh time per
        // call.
        return BookmarkData(defaultTimestamp, block)
    }
}
