/*
 * Holds optional min and max version strings, each null when unset.
 */
package app.game

data class JSBridgeSupportedVersions(
    val min: String?,
    val max: String?,
)
