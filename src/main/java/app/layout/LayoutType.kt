package app.layout

import app.audio4.LayoutTypeParser

/**
 * How a post module is laid out, as the server's layout name gives it (LayoutTypeParser).
 */
enum class LayoutType {
    Standard,
    Dossier,
    Podcast;

    companion object {
        fun fromLayout(layout: String?): LayoutType = LayoutTypeParser().parseLayout(layout)
    }
}
