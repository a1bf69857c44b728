package app.status

import time.DateTime

/**
 * Data class, so equality compares uid, publishedDate and isSeen together.
 */
data class GarvoniaStatusEntity(
    val uid: String,
    val publishedDate: DateTime,
    val isSeen: Boolean
)
