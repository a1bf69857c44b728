/*
 * Data for a feed message: an id, two timestamps, three optional texts and a persistent flag,
 * compared by value.
 */
package app.article

import app.textobject.TextObjectModel
import org.threeten.bp.ZonedDateTime

data class FeedMessageModel(
    val id: String,
    val published: ZonedDateTime,
    val modified: ZonedDateTime,
    val title: TextObjectModel?,
    val content: TextObjectModel?,
    val header: TextObjectModel?,
    val persistent: Boolean,
)
