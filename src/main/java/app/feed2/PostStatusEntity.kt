/*
 * Holds one post's stored status: id, two dates, seen and new flags.
 */
package app.feed2

import org.threeten.bp.ZonedDateTime

data class PostStatusEntity(
    val uid: String,
    val initialFetchDate: ZonedDateTime,
    val publishedDate: ZonedDateTime,
    val isSeen: Boolean,
    val isNew: Boolean,
)
