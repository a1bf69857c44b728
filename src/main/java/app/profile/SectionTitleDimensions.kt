/*
 * Holds the styling values for a section title: text style, outer padding, title padding, spacer
 * padding and spacer height. The hand-written toString, equals and hashCode all use the same five
 * properties, so instances compare by value as a data class would.
 */
package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.TextStyles

/**
 * Every parameter has a default, so SectionTitleDimensions() builds the standard look, and a
 * PaddingValues given only top or start leaves its other sides at 0.dp.
 */
public class SectionTitleDimensions(
    public val textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = TextStyles.rubrikStyles,
    ),
    public val paddingValues: PaddingValues = PaddingValues(
        top = 20.dp,
    ),
    public val titlePaddingValues: PaddingValues = PaddingValues(
        start = 16.dp,
    ),
    public val spacerPaddingValues: PaddingValues = PaddingValues(
        top = 10.dp,
    ),
    public val spacerHeight: Dp = 0.5.dp
) {

    override fun toString(): String {
        return "SectionTitleDimensions(" +
                "textStyle=$textStyle, " +
                "paddingValues=$paddingValues, " +
                "titlePaddingValues=$titlePaddingValues, " +
                "spacerPaddingValues=$spacerPaddingValues, " +
                "spacerHeight=$spacerHeight" +
                ")"
    }

    /**
     * Two instances are equal only when all five properties match. The is check also lets a null
     * argument return false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SectionTitleDimensions) return false

        if (textStyle != other.textStyle) return false
        if (paddingValues != other.paddingValues) return false
        if (titlePaddingValues != other.titlePaddingValues) return false
        if (spacerPaddingValues != other.spacerPaddingValues) return false
        if (spacerHeight != other.spacerHeight) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 before adding the next hash, so the field
     * order counts. It uses the same five fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = textStyle.hashCode()
        result = 31 * result + paddingValues.hashCode()
        result = 31 * result + titlePaddingValues.hashCode()
        result = 31 * result + spacerPaddingValues.hashCode()
        result = 31 * result + spacerHeight.hashCode()
        return result
    }
}
