/*
 * Holds a switch's type and URL; the frequency defaults to ONCE.
 */
package app.killswitch

data class SwitchInfoModel(
    val type: SwitchType,
    val url: String,
    val frequency: SwitchFrequency = SwitchFrequency.ONCE,
)
