package textlayout

import easing.PathBuilder
import app.geometry.Brush
import graphics.Rect
import units.PixelSize

/**
 * The result of text layout.
 */
class TextLayoutResult(

    /**
     * The layout input that produced this result
     */
    val layoutInput: TextLayoutInput,

    /**
     * MultiParagraph of the text, which is the result of layout
     */
    val multiParagraph: TextMeasurement,

    /**
     * size of the text layout
     */
    val size: PixelSize
) {

    /**
     * Whether the text where overflowed during layout
     */
    val didOverflow get() = didOverflowWidth || didOverflowHeight

    /**
     * Whether the text where overflow horizontally during layout
     */
    val didOverflowWidth get() = size.width < multiParagraph.width

    /**
     * Whether the text where overflow vertically during layout
     */
    val didOverflowHeight get() = multiParagraph.hasVerticalOverflow || size.height < multiParagraph.height

    /**
     * Read once when the result is built; copy() passes on the same multiParagraph, so a copy has
     * the same value.
     */
    val firstBaseline: Float = multiParagraph.firstBaseline

    val lastBaseline: Float = multiParagraph.lastBaseline

    /**
     * Entries may be null.
     */
    val placeholderRects: List<Rect?> = multiParagraph.placeholderRects

    /**
     * Returns a copy with the given input and size, keeping the same [multiParagraph].
     */
    fun copy(
        layoutInput: TextLayoutInput = this.layoutInput,
        size: PixelSize = this.size
    ): TextLayoutResult = TextLayoutResult(layoutInput, multiParagraph, size)

    /**
     * The line's range comes back from multiParagraph as a single Long.
     */
    fun getLineRange(lineIndex: Int): Long = multiParagraph.getLineRange(lineIndex)

    fun getCursorRect(offset: Int): Rect = multiParagraph.getCursorRect(offset)

    fun getBidiRunPath(path: Int): Brush = multiParagraph.getBidiRunPath(path)

    fun getLineSelectionPath(line: Int): Brush = multiParagraph.getLineSelectionPath(line)

    /**
     * Returns the horizontal position for the given [offset] into the text.
     */
    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float =
        multiParagraph.getHorizontalPosition(offset, usePrimaryDirection)

    /** Return the text offset closest to the given graphical position. */
    fun getOffsetForPosition(position: Long): Int = multiParagraph.getOffsetForPosition(position)

    /** Returns the bounding box of character for given character offset. */
    fun getBoundingBox(offset: Int): Rect = multiParagraph.getBoundingBox(offset)

    fun getPathForRange(start: Int, end: Int): PathBuilder = multiParagraph.getPathForRange(start, end)

    /**
     * Returns the bottom y coordinate of the line for given [lineIndex].
     */
    fun getLineBottom(lineIndex: Int): Float = multiParagraph.getLineBottom(lineIndex)

    /**
     * Counts the lines of the laid-out multiParagraph, which can be more than what fits in size.
     */
    fun getLineCount(): Int = multiParagraph.lineCount

    /**
     * Returns the end offset of the line.
     *
     * @param lineIndex the input line.
     * @param visibleEnd If true, the [lineIndex]'s visible end (not including whitespaces, etc)
     * will be returned. Otherwise, line end excluding linebreaks will be returned.
     */
    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean = false): Int =
        multiParagraph.getLineEnd(lineIndex, visibleEnd)

    fun getLineStart(line: Int): Int = multiParagraph.getLineStart(line)

    /**
     * Returns the line number on which the specified vertical position falls.
     *
     * @param y the input vertical position from the top of the text
     *
     * @return the line number on which the specified vertical position falls
     */
    fun getLineForVerticalPosition(y: Float): Int = multiParagraph.getLineForVerticalPosition(y)

    /**
     * Returns the line number on which the specified text offset lies.
     */
    fun getLineForOffset(offset: Int): Int = multiParagraph.getLineForOffset(offset)

    /**
     * Return the left x coordinate of the line for given lineIndex.
     *
     * @return the left x coordinate of the line for given lineIndex
     */
    fun getLineLeft(lineIndex: Int): Float = multiParagraph.getLineLeft(lineIndex)

    /**
     * Return the right x coordinate of the line for given lineIndex.
     *
     * @return the right x coordinate of the line for given lineIndex
     */
    fun getLineRight(lineIndex: Int): Float = multiParagraph.getLineRight(lineIndex)

    /**
     * Return the top y coordinate of the line for given lineIndex.
     *
     * @return the top y coordinate of the line for given lineIndex
     */
    fun getLineTop(lineIndex: Int): Float = multiParagraph.getLineTop(lineIndex)

    /**
     * Besides the three constructor values, this also compares the baselines and placeholder rects
     * captured at construction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutResult) return false
        if (layoutInput != other.layoutInput) return false
        if (multiParagraph != other.multiParagraph) return false
        if (size != other.size) return false
        if (firstBaseline != other.firstBaseline) return false
        if (lastBaseline != other.lastBaseline) return false
        if (placeholderRects != other.placeholderRects) return false
        return true
    }

    /**
     * Uses the same fields as equals, so two equal results hash alike; change both methods
     * together.
     */
    override fun hashCode(): Int {
        var result = layoutInput.hashCode()
        result = 31 * result + multiParagraph.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + firstBaseline.hashCode()
        result = 31 * result + lastBaseline.hashCode()
        result = 31 * result + placeholderRects.hashCode()
        return result
    }

    /**
     * Lists the same fields that equals compares.
     */
    override fun toString(): String {
        return "TextLayoutResult(layoutInput=$layoutInput, multiParagraph=$multiParagraph, size=$size, " +
            "firstBaseline=$firstBaseline, lastBaseline=$lastBaseline, placeholderRects=$placeholderRects)"
    }
}
