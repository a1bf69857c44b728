package thematic

/**
 * How a thematic block is laid out: the regular look, or the important (dark, highlighted) one.
 */
enum class ThematicLayout {
    ThematicRegular,
    ThematicImportant;

    companion object {
        /**
         * "important" gives ThematicImportant; any other value, null included, gives ThematicRegular.
         */
        fun fromValue(value: String?): ThematicLayout =
            if (value == "important") ThematicImportant else ThematicRegular
    }
}
