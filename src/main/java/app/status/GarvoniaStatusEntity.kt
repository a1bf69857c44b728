/*
 * Immutable status record whose equality compares uid, publishedDate and isSeen.
 */
package app.status

import org.threeten.bp.ZonedDateTime

data class GarvoniaStatusEntity(
    val uid: String,
    val publishedDate: ZonedDateTime,
    val isSeen: Boolean
)
