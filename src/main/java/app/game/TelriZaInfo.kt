/*
 * Carries the ad fields for one game, where only gameId and tagUrl are required.
 */
package app.game

data class TelriZaInfo(
    val gameId: String,
    val tagUrl: String,
    val imageUrl: String?,
    val message: String?,
    val description: String?,
)
