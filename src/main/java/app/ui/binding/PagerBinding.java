/*
 * Binds the pager layout, whose root is a plain ConstraintLayout containing a
 * CardCoordinatorLayout, a ScrollingPagerIndicator, a start view, an end view and a
 * HorizontalRecyclerView. inflate creates the view detached, adds it to the parent on request and
 * then calls bind. bind finds the five children in that order and throws a NullPointerException
 * with the resource name of the first absent id. The root cast waits until all lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.tordeno.card.horizontal.CardCoordinatorLayout;
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Unlike in HorizontalCardBinding, the coordinator layout here is a child found by id, not the
     * root.
     */
    public final CardCoordinatorLayout coordinatorLayout;
    public final ScrollingPagerIndicator pagerIndicator;
    /**
     * firstView and secondView come from the pagerStartView and pagerEndView ids and are kept as
     * plain Views.
     */
    public final View firstView;
    public final View secondView;
    public final HorizontalRecyclerView recyclerView;

    private PagerBinding(ConstraintLayout root, CardCoordinatorLayout coordinatorLayout, ScrollingPagerIndicator pagerIndicator, View firstView, View secondView, HorizontalRecyclerView recyclerView) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.pagerIndicator = pagerIndicator;
        this.firstView = firstView;
        this.secondView = secondView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PagerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.pager, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PagerBinding bind(final View root) {
        var id = ViewIds.coordinatorLayout;
        missingId: {
            final var coordinatorLayout = (CardCoordinatorLayout) ViewBindings.findChildViewById(root, id);
            if (coordinatorLayout == null) break missingId;

            id = ViewIds.pagerIndicator;
            final var pagerIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(root, id);
            if (pagerIndicator == null) break missingId;

            id = ViewIds.pagerStartView;
            final var firstView = ViewBindings.findChildViewById(root, id);
            if (firstView == null) break missingId;

            id = ViewIds.pagerEndView;
            final var secondView = ViewBindings.findChildViewById(root, id);
            if (secondView == null) break missingId;

            // The recycler view is looked up from the outer root, so it is found anywhere among
            // the root's descendants, including inside the coordinator layout.
            id = ViewIds.horizontalRecyclerView;
            final var recyclerView = (HorizontalRecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;

            return new PagerBinding(
                    (ConstraintLayout) root,
                    coordinatorLayout,
                    pagerIndicator,
                    firstView,
                    secondView,
                    recyclerView
            );
        }
        // Reachable only through a break, with id naming the failed lookup.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
