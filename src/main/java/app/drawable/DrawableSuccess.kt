/*
 * A successful drawable result carrying the drawable, whether it was cached and its data source,
 * with value equality over all three.
 */
package app.drawable

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/**
 * A result holding a [Drawable].
 */
class DrawableSuccess(
    /** The image. */
    val drawable: Drawable,

    val isCached: Boolean,

    val dataSource: DataSource
) : DrawableResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is DrawableSuccess -> drawable == other.drawable &&
                    isCached == other.isCached &&
                    dataSource == other.dataSource
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the multiplier 31, so equal
        // results hash equally.
        var result = drawable.hashCode()
        result = 31 * result + isCached.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }

}
