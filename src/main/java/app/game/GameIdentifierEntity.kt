package app.game

import org.threeten.bp.ZonedDateTime

/**
 * Same shape as TelriZaEntity: an id and its creation date.
 */
data class GameIdentifierEntity(
    val id: String,
    val createdDate: ZonedDateTime,
)
