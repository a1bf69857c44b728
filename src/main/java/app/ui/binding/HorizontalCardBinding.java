/*
 * Binds the horizontal card layout, whose root is a CardCoordinatorLayout, to its
 * HorizontalRecyclerView and a content view. inflate inflates detached, attaches when asked, and
 * calls bind. bind looks up the recycler view and then the content view, and throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.tordeno.card.horizontal.CardCoordinatorLayout;
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView;

public final class HorizontalCardBinding implements ViewBinding {
    private final CardCoordinatorLayout root;
    public final CardCoordinatorLayout coordinatorLayout;
    public final HorizontalRecyclerView recyclerView;
    /**
     * contentView is kept as a plain View, since bind does not cast it.
     */
    public final View contentView;

    private HorizontalCardBinding(CardCoordinatorLayout root, CardCoordinatorLayout coordinatorLayout, HorizontalRecyclerView recyclerView, View contentView) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.contentView = contentView;
    }

    @Override
    public CardCoordinatorLayout getRoot() {
        return root;
    }

    public static HorizontalCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.horizontalCard, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * coordinatorLayout is the root itself. The constructor call casts root again, so root and
     * coordinatorLayout hold the same object.
     */
    public static HorizontalCardBinding bind(final View root) {
        final var coordinatorLayout = (CardCoordinatorLayout) root;
        var id = ViewIds.horizontalRecyclerView;
        // id tracks the lookup in progress, so a break leaves it pointing at the missing view for
        // the exception message.
        missingId: {
            final var recyclerView = (HorizontalRecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;

            id = ViewIds.contentView;
            final var contentView = ViewBindings.findChildViewById(root, id);
            if (contentView == null) break missingId;

            return new HorizontalCardBinding((CardCoordinatorLayout) root, coordinatorLayout, recyclerView, contentView);
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
