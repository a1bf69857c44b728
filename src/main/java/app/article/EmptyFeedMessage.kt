@file:JvmName("EmptyFeedMessage")

package app.article

import app.textobject.TextObjectModel
import app.timezone.TimeZones
import uh0.t_2

/**
 * Placeholder with an empty id; both timestamps are set once, at file initialisation.
 */
val EMPTY_MODEL = FeedMessageModel(
    id = "",
    published = t_2.K(TimeZones.zone),
    modified = t_2.K(TimeZones.zone),
    title = TextObjectModel.default,
    content = TextObjectModel.default,
    header = null,
    persistent = false
)
