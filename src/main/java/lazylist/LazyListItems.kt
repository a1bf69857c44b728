/*
 * Adapts a lazy list's layout info and measure state to the GlowRing interface. Index, offset and
 * size queries are answered from layoutInfo, and the item count comes from the supplied provider.
 * layoutInfo and state are lateinit and must be assigned before any method that reads them is
 * called. Only itemCount, lastIndex and mapIndex read neither.
 */
package lazylist

import kotlin.math.abs
import lazy.layout.GlowRing
import lazy.layout.LazyLayoutMeasureState
import lazy.layout.ListModuleType
import unit.Density

internal class LazyListItems(private val itemCountProvider: () -> Int) :
    GlowRing {
    lateinit var layoutInfo: LazyListLayoutInfo
    lateinit var state: LazyLayoutMeasureState

    override fun hasVisibleItems(): Boolean {
        return layoutInfo.visibleItems.isNotEmpty()
    }

    override fun mainAxisSize(): Int {
        return layoutInfo.getMainAxisSize()
    }

    /**
     * This and the three visible-item methods below call first() or last(), which throw on an
     * empty visible list, so check hasVisibleItems first.
     */
    override fun endOffsetGap(): Int {
        return abs(
            layoutInfo.visibleItems.last().offset + layoutInfo.viewportEndOffset
                    + layoutInfo.afterContentPadding - layoutInfo.viewportStartOffset
        )
    }

    /**
     * Computed as a Long and clamped at 0: first index 2 with firstIndexOffset 5 gives 0.
     */
    override fun firstVisibleItemIndex(): Int {
        return (layoutInfo.visibleItems.first().index.toLong() - layoutInfo.firstIndexOffset)
            .coerceAtLeast(0L).toInt()
    }

    /**
     * Clamped to the last item: last index 8, offset 3 and 10 items give min(11, 9) = 9.
     */
    override fun lastVisibleItemIndex(): Int {
        return (layoutInfo.visibleItems.last().index.toLong() + layoutInfo.firstIndexOffset)
            .coerceAtMost(itemCount() - 1L).toInt()
    }

    override fun firstVisibleItemOffset(): Int {
        return abs((layoutInfo.visibleItems.first().offset + layoutInfo.scrollOffset).coerceAtLeast(0))
    }

    override fun lastIndex(): Int {
        // Returns -1 for an empty list, so an empty range ends below index 0.
        return if (itemCount() == 0) -1 else itemCount() - 1
    }

    override fun getViewportEnd(index: Int): Int {
        return layoutInfo.viewportEndOffset
    }

    override fun totalItemCount(): Int {
        // Counts the entries in the header, visible and footer lists, not the provider's
        // itemCount.
        return layoutInfo.headerItems.size + layoutInfo.visibleItems.size + layoutInfo.footerItems.size
    }

    override fun itemCount(): Int {
        return itemCountProvider()
    }

    override fun getDensity(): Density {
        return layoutInfo.density
    }

    override fun mapIndex(index: Int): Int {
        return index
    }

    /**
     * Treats t as a flat position over the header, visible and footer lists. With 2 headers and 3
     * visible items, t = 4 reads visibleItems[2] and t = 6 reads footerItems[1].
     */
    override fun getItemIndex(t: Int): Int {
        val size = layoutInfo.headerItems.size
        val size2 = layoutInfo.visibleItems.size
        return if (t < size) {
            layoutInfo.headerItems[t].index
        } else if (t in size until size + size2) {
            layoutInfo.visibleItems[t - size].index
        } else if (t >= size + size2) {
            layoutInfo.footerItems[t - size - size2].index
        } else {
            -1
        }
    }

    /**
     * Uses the same flat positions as getItemIndex, but returns the item's key.
     */
    override fun getContentType(i: Int): Any {
        val size = layoutInfo.headerItems.size
        val size2 = layoutInfo.visibleItems.size
        return if (i < size) {
            layoutInfo.headerItems[i].key()
        } else if (i in size until size + size2) {
            layoutInfo.visibleItems[i - size].key()
        } else if (i >= size + size2) {
            layoutInfo.footerItems[i - size - size2].key()
        } else {
            ListModuleType.Invalid
        }
    }

    override fun measureItem(
        index: Int,
        listener: (Int, Int) -> Unit
    ): List<MeasuredView> {
        // Returns a one-element list. The listener receives the measured item's index and the
        // viewport end offset.
        return listOf(
            state.measure(index, layoutInfo.measureKey, true) { item ->
                listener(item.index, layoutInfo.viewportEndOffset)
            }
        )
    }

}
