package feed.message

import org.threeten.bp.ZonedDateTime

/**
 * Stored form of a feed message retrieved from the API.
 *
 * @property messageId Id of the message
 * @property json Json representation of the message
 * @property published Original published date of the message as string
 * @property createdDate Internal creation date
 * @property alreadyDisplayed Flag to know whether the message has been displayed at least once
 */
data class FeedMessageEntity(
    val messageId: String,
    val json: String,
    val published: String,
    val createdDate: ZonedDateTime,
    val alreadyDisplayed: Boolean
)
