package app.game

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Same shape as TelriZaEntity: an id and its creation date.
 */
data class GameIdentifierEntity(
    val id: String,
    val createdDate: DateTime,
)
