/*
 * Immutable on/off flags for five features, compared by value as a data class.
 */
package jalvero.tordeno.base.service

data class EnabledConfigurationDO(
    val rensaRix: Boolean,
    val balado: Boolean,
    val playerStickyBalado: Boolean,
    val gameCenter: Boolean,
    val sudoku: Boolean
)
