/*
 * Extension helpers on LazyScrollState that pick out the item indices that matter during
 * scrolling. They work from the first and last visible indices and the sign of the scroll offset
 * fraction.
 */
package scroll

import kotlin.math.max
import kotlin.math.min
import lazylist.LazyScrollState

/**
 * True when [index] is the current item or the neighbour it is being scrolled toward.
 */
fun LazyScrollState.isInScrollDirection(index: Int): Boolean {
    val offset = scrollOffsetFraction()
    if (offset > 0f) {
        return index == firstVisibleIndex() || index == firstVisibleIndex() + 1
    }
    if (offset < 0f) {
        return index == firstVisibleIndex() || index == firstVisibleIndex() - 1
    }
    return index == firstVisibleIndex()
}

fun LazyScrollState.getExtendedRange(): IntRange {
    // Pads the visible span by one item on each side: first 3 and last 5 give 2..6, and a first
    // index of 0 makes the range start at -1.
    return (min(firstVisibleIndex(), lastVisibleIndex()) - 1)..(max(
        firstVisibleIndex(),
        lastVisibleIndex()
    ) + 1)
}

fun LazyScrollState.isScrollingToward(index: Int): Boolean {
    return isScrolling() && isInScrollDirection(index)
}
