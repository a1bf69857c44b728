package dimensions

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

/**
 * Shared layout values for article cards. Fields are private and read only through the getters.
 * The defaults come from defaultStandardDimensions.
 */
@Suppress("MagicNumber")
data class StandardDimensions(
    private val cardCornerSize: CornerSize,
    private val cardContentVerticalPadding: Dp,
    private val cardElevation: Dp,
    private val tagSpacing: Dp,
    private val contentHorizontalPadding: Dp,
    private val textualAreaItemsSpacing: Dp,
    private val textualAreaLeadTopPadding: Dp,
    private val imageAspectRatio: Float,
    private val coverHorizontalPadding: Dp,
    private val sectionColoredSpacerHeight: Dp
) {
    /**
     * Returns the [CornerSize] to use for a standard Card background shape.
     */
    fun getCardCornerSize(): CornerSize {
        // A CornerSize, not a Dp, so a percentage or pixel size can be given as well.
        return cardCornerSize
    }

    /**
     * Returns the padding value to apply on the vertical axis for all standard cards.
     */
    fun getCardContentVerticalPadding(): Dp {
        return cardContentVerticalPadding
    }

    /**
     * Returns the elevation to apply to the standard card background.
     */
    fun getCardElevation(): Dp {
        return cardElevation
    }

    /**
     * Returns the spacing that must be applied between all article tags items.
     */
    fun getTagSpacing(): Dp {
        return tagSpacing
    }

    /**
     * Returns the horizontal padding that must be applied to all article view contents.
     */
    fun getContentHorizontalPadding(): Dp {
        return contentHorizontalPadding
    }

    /**
     * Returns the spacing to apply between items of the textual area.
     */
    fun getTextualAreaItemsSpacing(): Dp {
        return textualAreaItemsSpacing
    }

    /**
     * Returns the top padding that must be applied specifically to the lead of the article.
     */
    fun getTextualAreaLeadTopPadding(): Dp {
        return textualAreaLeadTopPadding
    }

    /**
     * Returns the ratio between the image width and its height, to display the cover image.
     */
    fun getImageAspectRatio(): Float {
        // Width divided by height. With the default 3f / 2f, a 300dp-wide cover is 200dp tall.
        return imageAspectRatio
    }

    /**
     * Returns the horizontal padding that must be applied to the left and right edges of all article covers.
     */
    fun getCoverHorizontalPadding(): Dp {
        return coverHorizontalPadding
    }

    /**
     * Returns the standard thickness for spaces displayed in some sections.
     */
    fun getSectionColoredSpacerHeight(): Dp {
        return sectionColoredSpacerHeight
    }
}
