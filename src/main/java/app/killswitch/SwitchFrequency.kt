package app.killswitch

/**
 * How often the same switch is shown again.
 */
enum class SwitchFrequency {
    ONCE,
    DAILY,
    WEEKLY,
}
