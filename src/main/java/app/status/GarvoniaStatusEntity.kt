package app.status

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Data class, so equality compares uid, publishedDate and isSeen together.
 */
data class GarvoniaStatusEntity(
    val uid: String,
    val publishedDate: DateTime,
    val isSeen: Boolean
)
