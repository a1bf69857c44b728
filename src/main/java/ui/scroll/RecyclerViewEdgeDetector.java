/*
 * Reports whether a RecyclerView is scrolled to its start or end. The constructor picks a
 * horizontal or vertical strategy from the layout manager's orientation, and each query asks the
 * view whether it can still scroll in that direction. Setting disabled makes both queries return
 * false.
 */
package ui.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewEdgeDetector implements ScrollEdgeDetector {
    protected final RecyclerView recyclerView;
    protected final EdgeStrategy edgeStrategy;
    protected boolean disabled = false;

    public RecyclerViewEdgeDetector(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and StaggeredGridLayoutManager are accepted. Any other manager,
        // or none at all since instanceof is false for null, throws IllegalArgumentException.
        if(!(layoutManager instanceof LinearLayoutManager) && !(layoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter out of the box." + "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom "+"adapter subclass of your own.");
        }
        int orientation = layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        // The orientation is read once here, so a layout manager or orientation set later is not
        // picked up.
        this.edgeStrategy = (orientation == RecyclerView.HORIZONTAL) ? new HorizontalEdges() : new VerticalEdges();
    }

    @Override
    public boolean isAtEnd() {
        return (!disabled && edgeStrategy.isAtEnd());
    }

    @Override
    public boolean isAtStart() {
        return (!disabled && edgeStrategy.isAtStart());
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    protected interface EdgeStrategy {
        boolean isAtEnd();
        boolean isAtStart();
    }

    protected class HorizontalEdges implements EdgeStrategy {
        /**
         * A positive direction checks the end and a negative one the start; being unable to scroll
         * that way means the edge is reached.
         */
        @Override
        public boolean isAtEnd() { return !recyclerView.canScrollHorizontally(1); }

        @Override
        public boolean isAtStart() { return !recyclerView.canScrollHorizontally(-1); }
    }

    protected class VerticalEdges implements EdgeStrategy {
        @Override
        public boolean isAtEnd() { return !recyclerView.canScrollVertically(1); }

        @Override
        public boolean isAtStart() { return !recyclerView.canScrollVertically(-1); }
    }
}
