/*
 * Holds a carousel item's width, padding and spacing as a value type, with equality and hashing
 * over all three. Only padding and spacing are readable, and carouselItemOffset shifts edge items
 * by their difference.
 */
package app.feed.carousel

import androidx.compose.ui.unit.Dp

class CarouselItemPadding(private val width: Dp, private val padding: Dp, private val spacing: Dp) {

    fun getPadding(): Dp = padding

    fun getSpacing(): Dp = spacing

    override fun toString(): String = "CarouselItemPadding(width=" + width + ", padding=" + padding + ", spacing=" + spacing + ")"

    /**
     * Combines the three fields in declaration order with the 31 multiplier, consistent with
     * equals.
     */
    override fun hashCode(): Int = (width.hashCode() * 31 + padding.hashCode()) * 31 + spacing.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other !is CarouselItemPadding) {
                return false
            } else {
                if (this.width != other.width) {
                    return false
                } else if (this.padding != other.padding) {
                    return false
                } else {
                    return this.spacing == other.spacing
                }
            }
        }
    }
}
