/*
 * Computes a view's measured size from an aspect ratio read from XML attributes. The constructor
 * stores ratio as height divided by width along with a mode. measure applies that ratio to the
 * given width and height in one of four modes.
 */
package ui.border

import android.content.Context
import android.util.AttributeSet
import remoteimage.StyleableIds

class AspectRatioHelper(context: Context, attrs: AttributeSet?) {

    enum class AspectRatioMode {
        WIDTH_DEPENDS_ON_HEIGHT,
        HEIGHT_DEPENDS_ON_WIDTH,
        AT_LEAST_DEFAULT_MEASURES,
        AT_MOST_DEFAULT_MEASURES
    }

    private var ratio = 1f
    private var mode = AspectRatioMode.HEIGHT_DEPENDS_ON_WIDTH

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.attrs,
                0,
                0
            )
            if (typedArray != null) {
                val width = runCatching {
                    typedArray.getDimension(StyleableIds.widthIndex, 1f)
                }.getOrDefault(1f)
                // Width 16 and height 9 give a ratio of 0.5625; any attribute read that fails
                // falls back to 1.
                ratio = runCatching {
                    typedArray.getDimension(StyleableIds.heightIndex, 1f)
                }.getOrDefault(1f)/width

                mode = runCatching {
                    // The int indexes AspectRatioMode.entries, so the default of 1 selects
                    // HEIGHT_DEPENDS_ON_WIDTH.
                    typedArray.getInt(StyleableIds.modeIndex, 1)
                }.getOrDefault(1).let { AspectRatioMode.entries[it] }

                typedArray.recycle()
            }
        }
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    fun measure(width: Int, height: Int): Pair<Int, Int> {
        return when (mode) {
            AspectRatioMode.WIDTH_DEPENDS_ON_HEIGHT -> {
                (height / ratio).toInt() to height
            }

            AspectRatioMode.HEIGHT_DEPENDS_ON_WIDTH -> {
                width to (width * ratio).toInt()
            }

            // Picks the larger fit: width 400, height 300 and ratio 0.5625 give newHeight 225,
            // which is below 300, so the result is 533 by 300.
            AspectRatioMode.AT_LEAST_DEFAULT_MEASURES -> {
                val newHeight = width * ratio
                if (newHeight >= height) {
                    width to newHeight.toInt()
                } else {
                    (height / ratio).toInt() to height
                }
            }

            // Picks the smaller fit: with the same numbers, 225 is at most 300, so the result is
            // 400 by 225.
            AspectRatioMode.AT_MOST_DEFAULT_MEASURES -> {
                val newHeight = width * ratio
                if (newHeight <= height) {
                    width to newHeight.toInt()
                } else {
                    (height / ratio).toInt() to height
                }
            }
        }
    }
}
