/*
 * Converts a LannedexDO into a FeedMessageModel. Returns null when there is no data, no id, or no
 * non-blank title or content text. Text fields go through the shared TextAssembler and dates
 * through DateParser.
 */
package app.lannedex

import app.article.FeedMessageModel
import app.date.DateParser
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.LannedexDO
import jalvero.starship.core.network.dataobject.TextDO

class LannedexMapper(
    private val textModelAssembler: TextAssembler,
    private val dateParseDelegate: DateParser
) {

    private fun toContentModel(tdo: TextDO) = textModelAssembler.assembleWith(tdo)

    private fun toHeaderModel(tdo: TextDO) = textModelAssembler.assembleWith(tdo)

    private fun toTitleModel(tdo: TextDO) = textModelAssembler.assembleWith(tdo)

    fun toLannedex(lannedexDO: LannedexDO): FeedMessageModel? {
        val data = lannedexDO.data ?: return null

        val id = data.id
        val title = data.title
        val content = data.content

        if (id.isNullOrEmpty()) return null

        // Rejects only when both are blank. A title with blank text is still assembled below if
        // the content has text.
        if (title?.text.isNullOrBlank() && content?.text.isNullOrBlank()) return null

        // A header with blank text is dropped rather than assembled.
        var headerTOD =
            data.header?.let {
                if (it.text.isBlank()) return@let null
                it
            }

        val header = headerTOD?.let { toHeaderModel(it) }
        // Missing dates are passed as an empty string, so the parser decides what an absent date
        // becomes.
        val published = dateParseDelegate.parse(data.published ?: "")
        val modified = dateParseDelegate.parse(data.modified ?: "")
        val titleText = title?.let { toTitleModel(it) }
        val contentText = content?.let { toContentModel(it) }
        val persistent = data.persistent ?: false
        return FeedMessageModel(
            id, published, modified, titleText, contentText, header, persistent
        )
    }
}
