package app.killswitch

/**
 * The kind of switch that remote config sets: a STANDARD one can be dismissed, a BLOCKING one can't.
 */
enum class SwitchType {
    STANDARD,
    BLOCKING,
}
