package app.window

import android.graphics.Rect
import bounds.WindowBounds

/**
 * Information about a window: its bounds and the display density.
 */
class WindowMetrics(
    private val _bounds: WindowBounds,
    /** The current display density. */
    private val density: Float
) {

    /**
     * Creates an instance of [WindowMetrics].
     *
     * @param bounds the current window bounds.
     * @param density the current screen density.
     */
    public constructor(bounds: Rect, density: Float) : this(
        WindowBounds(bounds), density
    )

    /**
     * The current window bounds in pixels.
     */
    public fun getBounds(): Rect {
        return _bounds.toRect()
    }

    /**
     * Two metrics are equal only when both the bounds and the density match. The class is final,
     * so the javaClass check never excludes a subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal metrics always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics" +
                "(_bounds=$_bounds" +
                ", density=$density)"
    }
}
