/*
 * Feeds pager scroll and settle events into the ScrollDelegate base: each call first points the
 * shared LazyListItems at the given layout info and the velocity tracker, then dispatches. That
 * one LazyListItems instance is reused, so those setters have to run before every dispatch.
 */
package lazylist;

import functions.Function0;

import lazylayout.ScrollDelegate;
import lazylayout.ScrollableState;
import lazylayout.VelocityTracker;

public final class PagerDraggableState extends ScrollDelegate {

    private final ScrollableState scrollableState;

    private final VelocityTracker velocityTracker;

    private final Function0 layoutInfoProvider;

    private final LazyListItems listItems;

    public PagerDraggableState(ScrollableState scrollableState, VelocityTracker velocityTracker, Function0 layoutInfoProvider) {
        super(scrollableState, false);
        this.scrollableState = scrollableState;
        this.velocityTracker = velocityTracker;
        this.layoutInfoProvider = layoutInfoProvider;
        this.listItems = new LazyListItems(layoutInfoProvider);
    }

    public final void onScroll(float delta, ListItemsInfo itemsInfo) {
        this.listItems.setLayoutInfo(itemsInfo);
        this.listItems.setState(this.velocityTracker);
        // The delta is negated, so the base sees the opposite sign to the caller's.
        dispatchScroll(this.listItems, -delta);
    }

    public final void onSettle(ListItemsInfo itemsInfo) {
        this.listItems.setLayoutInfo(itemsInfo);
        this.listItems.setState(this.velocityTracker);
        dispatchSettle(this.listItems);
    }
}
