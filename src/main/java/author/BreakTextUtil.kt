package author

import jalvero.starship.core.network.dataobject.TextDO

internal object BreakTextUtil {
    private const val ZERO_WIDTH_CHARACTER = '\u200B'
    private const val DELIMITER = "-"

    fun applySoftBreaks(tdo: TextDO?): TextDO? {
        return insertZeroWidthBreaks(tdo)
    }

    /**
     * Insert a zero width break character after every '-' character.
     *
     * The `0x200b` Unicode character is an invisible character that is a suggested word break,
     * so adding it after every existing hyphen character lets a line break right after the hyphen.
     */
    private fun insertZeroWidthBreaks(tdo: TextDO?): TextDO? = tdo?.let {
        // Applying this twice adds a second break after every hyphen, and text without a hyphen
        // comes back unchanged.
        tdo.copy(
            text = tdo.text.replace(
                DELIMITER,
                "$DELIMITER$ZERO_WIDTH_CHARACTER",
                false
            )
        )
    }

}
