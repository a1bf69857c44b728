/*
 * Holds the content padding, corner radius, title spacing and elevation of a game promote post.
 * The private constructor leaves the companion factory as the only source of instances, and
 * defaultDimensions hands that instance to Compose. Equality and hashing use all four fields.
 */
package app.feed.gamescarousel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimension defaults for [GamePromotePost] used for Compose UI.
 *
 * @property contentPadding Padding for contents of the [GamePromotePost].
 * @property cornerRadius Corners radius.
 * @property titleTopSpace Space above the title.
 * @property elevation Elevation.
 */
class GamePromotePostDimensions private constructor(
    val contentPadding: Dp,
    val cornerRadius: Dp,
    val titleTopSpace: Dp,
    val elevation: Dp,
) {

    companion object {
        /**
         * Content padding is one value applied on all four sides.
         */
        fun defaultDimensions() =
            GamePromotePostDimensions(
                contentPadding = 10.dp,
                cornerRadius = 20.dp,
                titleTopSpace = 12.dp,
                elevation = 8.dp,
            )
    }

    /**
     * Two instances are equal only when all four Dp fields match by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GamePromotePostDimensions) return false

        if (contentPadding != other.contentPadding) return false
        if (cornerRadius != other.cornerRadius) return false
        if (titleTopSpace != other.titleTopSpace) return false
        if (elevation != other.elevation) return false

        return true
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = contentPadding.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + titleTopSpace.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GamePromotePostDimensions(contentPadding=$contentPadding, cornerRadius=$cornerRadius, titleTopSpace=$titleTopSpace, elevation=$elevation)"
    }

}
