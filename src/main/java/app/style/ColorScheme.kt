/*
 * Parses a colour scheme from text. Only the exact strings "light" and "dark" match, so null,
 * other casing or any other text gives UNDEFINED.
 */
package app.style

enum class ColorScheme(val value: String) {
    LIGHT("light"),
    DARK("dark"),
    UNDEFINED("");

    companion object {
        fun fromValue(value: String?): ColorScheme =
            when (value) {
                "light" -> LIGHT
                "dark" -> DARK
                else -> UNDEFINED
            }
    }
}
