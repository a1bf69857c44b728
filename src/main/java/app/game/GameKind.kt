/*
 * Maps a raw kind string to a game kind, with UNKNOWN for anything unmatched.
 */
package app.game

enum class GameKind(val namedValue: String) {
    HTML("htmlGame"),
    UNKNOWN("unknown");

    companion object {
        fun fromNamedValue(value: String): GameKind {
            // Matching is exact and case-sensitive: "htmlGame" gives HTML, but "HTMLGAME" gives
            // UNKNOWN.
            return values().find { it.namedValue == value } ?: UNKNOWN
        }
    }
}
