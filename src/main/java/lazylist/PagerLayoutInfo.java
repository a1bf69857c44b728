/*
 * Read-only description of a measured pager layout: viewport extents and padding, page size and
 * spacing, orientation and direction, and the pages currently visible.
 */
package lazylist;

import gestures.Orientation;

import java.util.List;

import measure.MeasureResult;

public interface PagerLayoutInfo {
    int getAfterContentPadding();

    int getBeforeContentPadding();

    Orientation getOrientation();

    long getPackedViewportSize();

    int getPageSize();

    int getPageSpacing();

    int getViewportEndOffset();

    int getViewportStartOffset();

    List getVisiblePages();

    int getVisiblePageCount();

    boolean isReverseLayout();

    MeasureResult getMeasureResult();
}
