package app.text.inline

/**
 * Turns the start and end a text's inline style or action gives into a range inside the text: a
 * missing start is 0, a missing end the text's length, and both are kept within the text.
 */
object InlineRangeFactory {

    data class Range(val start: Int, val end: Int)

    fun create(start: Int?, end: Int?, textLength: Int): Range {
        val from = (start ?: 0).coerceIn(0, textLength)
        return Range(from, (end ?: textLength).coerceIn(from, textLength))
    }
}
