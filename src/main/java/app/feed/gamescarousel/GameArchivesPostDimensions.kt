/*
 * Holds the padding, corner radius, visual corner radius and elevation of a game archives post.
 * The constructor is private, so the companion factory is the only way to get an instance, and
 * that instance is what defaultArchivesDimensions hands to Compose. Instances compare by value,
 * which lets Compose treat equal dimension sets as unchanged.
 */
package app.feed.gamescarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions of a game archives post used for Compose UI.
 *
 * @property postPaddingValues Padding of the post.
 * @property cornerRadius Corners radius.
 * @property visualCornerRadius Visual corners radius.
 * @property elevation Elevation.
 */
class GameArchivesPostDimensions private constructor(
    val postPaddingValues: PaddingValues,
    val cornerRadius: Dp,
    val visualCornerRadius: Dp,
    val elevation: Dp,
) {

    companion object {
        /**
         * Padding leaves the bottom at zero, so only start, top and end get 10.dp.
         */
        fun defaultDimensions() =
            GameArchivesPostDimensions(
                postPaddingValues = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp),
                cornerRadius = 20.dp,
                visualCornerRadius = 11.dp,
                elevation = 8.dp,
            )
    }

    /**
     * Two instances are equal only when all four fields match, with Dp and PaddingValues compared
     * by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameArchivesPostDimensions) return false

        if (postPaddingValues != other.postPaddingValues) return false
        if (cornerRadius != other.cornerRadius) return false
        if (visualCornerRadius != other.visualCornerRadius) return false
        if (elevation != other.elevation) return false

        return true
    }

    /**
     * Combines the same four fields with a multiplier of 31, so equal instances always get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = postPaddingValues.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + visualCornerRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameArchivesPostDimensions(postPaddingValues=$postPaddingValues, cornerRadius=$cornerRadius, visualCornerRadius=$visualCornerRadius, elevation=$elevation)"
    }

}
