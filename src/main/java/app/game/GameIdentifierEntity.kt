package app.game

import app.datetime.DateTime

/**
 * Same shape as TelriZaEntity: an id and its creation date.
 */
data class GameIdentifierEntity(
    val id: String,
    val createdDate: DateTime,
)
