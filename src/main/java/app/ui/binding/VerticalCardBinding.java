/*
 * Binds the vertical card layout, whose root is a CardView holding a CardVerticalRecyclerView.
 * inflate creates it detached, attaches on request and calls bind. bind needs only the recycler
 * view and throws a NullPointerException naming its id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.tordeno.card.vertical.CardVerticalRecyclerView;
import jalvero.tordeno.card.vertical.widget.CardView;

public final class VerticalCardBinding implements ViewBinding {
    private final CardView root;
    /**
     * Filled from the constructor's recyclerView parameter.
     */
    public final CardVerticalRecyclerView cardContentRecyclerview;
    public final CardView cardView;

    private VerticalCardBinding(CardView root, CardVerticalRecyclerView recyclerView, CardView cardView) {
        this.root = root;
        this.cardContentRecyclerview = recyclerView;
        this.cardView = cardView;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static VerticalCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.verticalCard, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * With a single lookup there is no labeled block, and id stays final. The root is cast to
     * CardView twice, so getRoot() and cardView return the same object.
     */
    public static VerticalCardBinding bind(final View root) {
        final var id = ViewIds.verticalRecyclerView;
        final var recyclerView = (CardVerticalRecyclerView) ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        return new VerticalCardBinding((CardView) root, recyclerView, (CardView) root);
    }
}
