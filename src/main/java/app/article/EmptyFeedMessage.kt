@file:JvmName("EmptyFeedMessage")

package app.article

import app.textobject.TextObjectModel
import app.timezone.TimeZones
import org.threeten.bp.ZonedDateTime

/**
 * Placeholder with an empty id; both timestamps are set once, at file initialisation.
 */
val EMPTY_MODEL = FeedMessageModel(
    id = "",
    published = ZonedDateTime.now(TimeZones.zone),
    modified = ZonedDateTime.now(TimeZones.zone),
    title = TextObjectModel.default,
    content = TextObjectModel.default,
    header = null,
    persistent = false
)
