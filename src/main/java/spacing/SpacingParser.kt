package spacing

/**
 * Reads the spacing strings of the styles ("{0,0,10,0}", "10 5" or Padding's "top right bottom left")
 * as CSS shorthand: one value for every side, two for vertical and horizontal, three for top,
 * horizontal and bottom, four for top, right, bottom and left. Each value is scaled by density.
 */
object SpacingParser {

    private val number = Regex("-?\\d+(\\.\\d+)?")

    /** Null when the string is null or holds no number. */
    fun parse(value: String?, density: Float): Padding? {
        val values = value?.let { number.findAll(it).map { m -> (m.value.toFloat() * density).toInt() }.toList() }
        if (values.isNullOrEmpty()) return null
        val top = values[0]
        val right = values.getOrElse(1) { top }
        val bottom = values.getOrElse(2) { top }
        val left = values.getOrElse(3) { right }
        return Padding(left = left, top = top, right = right, bottom = bottom)
    }
}
