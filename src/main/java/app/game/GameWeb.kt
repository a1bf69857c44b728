/*
 * Describes where a game is loaded from and which bridge versions it supports.
 */
package app.game

data class GameWeb(
    val url: String,
    val type: String,
    val supportedVersions: JSBridgeSupportedVersions?,
)
