/*
 * Pairs an id with the time it was created.
 */
package app.game

import org.threeten.bp.ZonedDateTime

data class TelriZaEntity(
    val id: String,
    val createdDate: ZonedDateTime,
)
