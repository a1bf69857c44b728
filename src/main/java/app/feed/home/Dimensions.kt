/*
 * Holds fourteen layout values (sizes in Dp, text sizes in TextUnit, a Float threshold and two
 * nested dialog dimension objects) as one immutable object that is compared by content. The
 * equals, hashCode and toString methods each cover all fourteen constructor values, including the
 * three kept private, so two instances built from the same numbers are interchangeable.
 */
package app.feed.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.login.dimensions.DialogDimensions
import app.login.dimensions.DialogMessageDimensions

class Dimensions(
    bottomMargin: Dp,
    cardHeight: Dp,
    cardHorizontalMargin: Dp,
    cardCornerRadius: Dp,
    cardElevation: Dp,
    dismissThreshold: Float,
    headerTextSize: TextUnit,
    defaultTitleTextSize: TextUnit,
    textColumnHorizontalPadding: Dp,
    thumbnailSize: Dp,
    thumbnailPadding: Dp,
    thumbnailCornerRadius: Dp,
    dialogDimensions: DialogDimensions,
    dialogMessageDimensions: DialogMessageDimensions,
)
{
    /**
     * bottomMargin, dismissThreshold and dialogMessageDimensions are private, so other code cannot
     * read them, yet they still count in equals, hashCode and toString.
     */
    private val bottomMargin = bottomMargin
    val cardHeight = cardHeight
    val cardHorizontalMargin = cardHorizontalMargin
    val cardCornerRadius = cardCornerRadius
    val cardElevation = cardElevation
    private val dismissThreshold = dismissThreshold
    val headerTextSize = headerTextSize
    val defaultTitleTextSize = defaultTitleTextSize
    val textColumnHorizontalPadding = textColumnHorizontalPadding
    val thumbnailSize = thumbnailSize
    val thumbnailPadding = thumbnailPadding
    val thumbnailCornerRadius = thumbnailCornerRadius
    val dialogDimensions = dialogDimensions
    private val dialogMessageDimensions = dialogMessageDimensions

    /**
     * Returns false at the first field that differs. The nested dialog objects are compared with
     * their own equals, so whatever equality those classes define carries through here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dimensions) return false
        if (bottomMargin != other.bottomMargin) return false
        if (cardHeight != other.cardHeight) return false
        if (cardHorizontalMargin != other.cardHorizontalMargin) return false
        if (cardCornerRadius != other.cardCornerRadius) return false
        if (cardElevation != other.cardElevation) return false
        // Float compareTo uses a total order: two NaN thresholds count as equal and 0f differs
        // from -0f, unlike ==. This keeps equals consistent with the bit-based Float hashCode
        // below.
        if (dismissThreshold.compareTo(other.dismissThreshold) != 0) return false
        if (headerTextSize != other.headerTextSize) return false
        if (defaultTitleTextSize != other.defaultTitleTextSize) return false
        if (textColumnHorizontalPadding != other.textColumnHorizontalPadding) return false
        if (thumbnailSize != other.thumbnailSize) return false
        if (thumbnailPadding != other.thumbnailPadding) return false
        if (thumbnailCornerRadius != other.thumbnailCornerRadius) return false
        if (dialogDimensions != other.dialogDimensions) return false
        if (dialogMessageDimensions != other.dialogMessageDimensions) return false

        return true
    }

    /**
     * Folds in exactly the fields that equals checks, using the usual multiply-by-31 step, so
     * equal instances always hash alike. For example, with field hashes a then b the running value
     * is 31*a + b, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = bottomMargin.hashCode()
        result = 31 * result + cardHeight.hashCode()
        result = 31 * result + cardHorizontalMargin.hashCode()
        result = 31 * result + cardCornerRadius.hashCode()
        result = 31 * result + cardElevation.hashCode()
        result = 31 * result + dismissThreshold.hashCode()
        result = 31 * result + headerTextSize.hashCode()
        result = 31 * result + defaultTitleTextSize.hashCode()
        result = 31 * result + textColumnHorizontalPadding.hashCode()
        result = 31 * result + thumbnailSize.hashCode()
        result = 31 * result + thumbnailPadding.hashCode()
        result = 31 * result + thumbnailCornerRadius.hashCode()
        result = 31 * result + dialogDimensions.hashCode()
        result = 31 * result + dialogMessageDimensions.hashCode()
        return result
    }

    /**
     * Private fields are printed too, so log output shows all fourteen values.
     */
    override fun toString(): String {
        return "Dimensions(bottomMargin=$bottomMargin, cardHeight=$cardHeight, cardHorizontalMargin=$cardHorizontalMargin, cardCornerRadius=$cardCornerRadius, cardElevation=$cardElevation, dismissThreshold=$dismissThreshold, headerTextSize=$headerTextSize, defaultTitleTextSize=$defaultTitleTextSize, textColumnHorizontalPadding=$textColumnHorizontalPadding, thumbnailSize=$thumbnailSize, thumbnailPadding=$thumbnailPadding, thumbnailCornerRadius=$thumbnailCornerRadius, dialogDimensions=$dialogDimensions, dialogMessageDimensions=$dialogMessageDimensions)"
    }

}
