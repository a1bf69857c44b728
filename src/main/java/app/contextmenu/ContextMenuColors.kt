/*
 * Holds the five colors a context menu uses for its background, text and icons, in enabled and
 * disabled forms, with value-style equality, hashing and text output.
 */
package app.contextmenu

import androidx.compose.ui.graphics.Color

class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color
) {
    /**
     * Two instances are equal only when all five colors match pairwise, and the same reference
     * returns true before any color is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ContextMenuColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledIconColor != other.disabledIconColor) return false
        return true
    }

    /**
     * Folds the five color hashes in the same order that equals compares them, multiplying by 31
     * at each step, so equal instances always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = result * 31 + textColor.hashCode()
        result = result * 31 + iconColor.hashCode()
        result = result * 31 + disabledTextColor.hashCode()
        result = result * 31 + disabledIconColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextMenuColors(backgroundColor=$backgroundColor, textColor=$textColor, iconColor=$iconColor" +
                ", disabledTextColor=$disabledTextColor, disabledIconColor=$disabledIconColor)"
    }
}
