package app.article

import app.time.TimestampDefaults

/**
 * The message of a flash news state that shows nothing: no id, no texts, epoch dates.
 */
object EmptyFeedMessage {
    private val emptyModel = FeedMessageModel(
        id = "",
        published = TimestampDefaults.epoch,
        modified = TimestampDefaults.epoch,
        title = null,
        content = null,
        header = null,
        persistent = false,
    )

    fun getEmptyModel(): FeedMessageModel = emptyModel
}
