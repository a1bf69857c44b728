/*
 * Extracts the main-axis viewport length from the packed size: low 32 bits when vertical, high 32
 * bits otherwise.
 */
package lazylist;

import gestures.Orientation;

public abstract class PagerLayoutUtilsKt {
    public static final int getMainAxisSize(PagerLayoutInfo pagerLayoutInfo) {
        return (int) (pagerLayoutInfo.getOrientation() == Orientation.Vertical ? pagerLayoutInfo.getPackedViewportSize() & 4294967295L : pagerLayoutInfo.getPackedViewportSize() >> 32);
    }
}
