/*
 * Theme mode parsed from text, ignoring case and surrounding whitespace; null or unrecognized text
 * gives UNSPECIFIED.
 */
package ui.contentcard

enum class ThemeMode {
    LIGHT, DARK, UNSPECIFIED;

    companion object {
        fun fromValue(value: String?): ThemeMode {
            return when (value?.lowercase()?.trim()) {
                LIGHT.name.lowercase() -> LIGHT
                DARK.name.lowercase() -> DARK
                else -> UNSPECIFIED
            }
        }
    }
}
