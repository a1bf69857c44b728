package scroll

/**
 * A list screen that can be scrolled to an item's position (the showcase scrolls to a carousel).
 */
interface ScrollTarget {
    fun scrollTo(position: Int)
}
