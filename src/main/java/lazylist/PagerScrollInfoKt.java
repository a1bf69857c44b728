/*
 * Builds an anonymous SemanticState that answers each query by reading the pager state live, so
 * one instance stays current without being rebuilt. The page range becomes a one-column grid when
 * vertical and a one-row grid otherwise, and the current position comes from PagerMath and
 * PagerScrollOffsets.
 */
package lazylist;

import coroutines.Continuation;

import core.Unit;

import gestures.Orientation;

import intrinsics.CoroutineIntrinsics;

import lazylayout.SemanticState;

import semantics.CollectionInfo;

public abstract class PagerScrollInfoKt {
    public static final SemanticState createPagerScrollInfo(PagerState pagerState, boolean isVertical) {
        return new SemanticState() {

            @Override
            public int getViewportSize() {
                return pagerState.getLayoutInfo().getBeforeContentPadding() + pagerState.getLayoutInfo().getAfterContentPadding();
            }

            @Override
            public float getCurrentPage() {
                return PagerMath.currentPagePosition(pagerState.getLayoutInfo(), pagerState.getPageCount());
            }

            @Override
            public CollectionInfo getPageRange() {
                return isVertical ? new CollectionInfo(pagerState.getPageCount(), 1) : new CollectionInfo(1, pagerState.getPageCount());
            }

            @Override
            public int getViewportEndOffset() {
                // Same unpacking as getMainAxisSize: low 32 bits of the packed viewport when
                // vertical, high 32 bits otherwise.
                return (int) (pagerState.getLayoutInfo().getOrientation() == Orientation.Vertical ? pagerState.getLayoutInfo().getPackedViewportSize() & 4294967295L : pagerState.getLayoutInfo().getPackedViewportSize() >> 32);
            }

            @Override
            public float getCurrentPageOffset() {
                return PagerScrollOffsets.currentPageOffset(pagerState);
            }

            @Override
            public Object getLayoutInfo(int page, Continuation continuation) {
                // Scrolls to the given page; the suspended marker is passed back unchanged so the
                // coroutine suspends, otherwise Unit is returned.
                Object result = PagerState.scrollToPageDefault(pagerState, page, 0.0f, continuation, 2, null);
                return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
            }
        };
    }
}
