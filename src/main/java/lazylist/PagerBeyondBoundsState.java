/*
 * Reports pager extents for beyond-bounds layout, read live from the pager state on each call:
 * visible page indexes widened by beyondViewportPageCount and clamped to the page range, the page
 * count, and an estimate of pages per viewport.
 */
package lazylist;

import collections.CollectionsKt;

import lazylayout.BeyondBoundsState;

import ranges.MathUtils;

public final class PagerBeyondBoundsState implements BeyondBoundsState {

    private final PagerState pagerState;

    private final int beyondViewportPageCount;

    public PagerBeyondBoundsState(PagerState pagerState, int beyondViewportPageCount) {
        this.pagerState = pagerState;
        this.beyondViewportPageCount = beyondViewportPageCount;
    }

    @Override
    public boolean hasVisibleItems() {
        return !this.pagerState.getLayoutInfo().getVisiblePages().isEmpty();
    }

    @Override
    public int getAfterBoundsIndex() {
        // Needs at least one visible page; with 10 pages, last visible index 8 and count 3 this
        // gives min(9, 11) = 9.
        return Math.min(getItemCount() - 1, ((PageInfo) CollectionsKt.last(this.pagerState.getLayoutInfo().getVisiblePages())).getIndex() + this.beyondViewportPageCount);
    }

    @Override
    public int getAverageItemSize() {
        if (this.pagerState.getLayoutInfo().getVisiblePages().size() == 0) {
            return 0;
        }
        int mainAxisSize = PagerLayoutUtilsKt.getMainAxisSize(this.pagerState.getLayoutInfo());
        int pageSizeWithSpacing = this.pagerState.getLayoutInfo().getPageSize() + this.pagerState.getLayoutInfo().getPageSpacing();
        if (pageSizeWithSpacing == 0) {
            return 1;
        }
        // Pages that fit the viewport, at least 1: a 1000 viewport over 300 page size plus 20
        // spacing gives 3. A zero divisor returns 1 before dividing.
        return MathUtils.coerceAtLeastInt(mainAxisSize / pageSizeWithSpacing, 1);
    }

    @Override
    public int getBeforeBoundsCount() {
        // Counted back from the first visible page, never below 0. Needs visible pages,
        // so check hasVisibleItems first.
        return Math.max(0, ((PageInfo) this.pagerState.getLayoutInfo().getVisiblePages().get(0)).getIndex() - this.beyondViewportPageCount);
    }

    @Override
    public int getItemCount() {
        return this.pagerState.getPageCount();
    }
}
