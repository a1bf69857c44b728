package lazylist;

import gestures.SnapTargetCalculator;

import ranges.MathUtils;

/**
 * Wraps another snap target calculator and adjusts its result for a pager: when offset plus
 * distance passes the bound, a nonzero target is pushed out to a whole page step from the current
 * snap offset; otherwise the result snaps back to the current page or, when scrolling forward, to
 * the next one, clamped to plus or minus bound.
 */
final class PagerFlingClamp implements SnapTargetCalculator {

    private final PagerState pagerState;

    private final SnapTargetCalculator delegate;

    public PagerFlingClamp(PagerState pagerState, SnapTargetCalculator delegate) {
        this.pagerState = pagerState;
        this.delegate = delegate;
    }

    // Steps from the current snap offset in whole pages until the target is reached.
    private final float nearestPageBoundary(float target) {
        // With snap offset 30 and page-with-spacing 400, a target of 500 steps -30, 370, 770; a
        // zero target returns -30 unchanged.
        float offset = (float) this.pagerState.getSnapOffset() * -1;
        while (target > 0.0f && offset < target) {
            offset += (float) this.pagerState.getPageSizeWithSpacing();
        }
        while (target < 0.0f && offset > target) {
            offset -= (float) this.pagerState.getPageSizeWithSpacing();
        }
        return offset;
    }

    @Override
    public float calculateTarget(float offset, float distance, float bound) {
        float target = this.delegate.calculateTarget(offset, distance, bound);
        boolean overshoots = offset > 0.0f ? offset + distance > bound : offset + distance <= 0.0f;
        if (Math.abs(target) != 0.0f && overshoots) {
            return nearestPageBoundary(target);
        }
        // Already aligned within 1e-6, so no further movement is needed.
        if (Math.abs(this.pagerState.getSnapOffset()) < 1.0E-6d) {
            return 0.0f;
        }
        float snapOffset = (-1.0f) * this.pagerState.getSnapOffset();
        if (this.pagerState.isScrollingForward()) {
            snapOffset += this.pagerState.getPageSizeWithSpacing();
        }
        return MathUtils.coerceIn(snapOffset, -bound, bound);
    }
}
