/*
 * Binds a ConstraintLayout root to two required child views, firstView and secondView. inflate
 * creates the layout detached, attaches it when asked and calls bind. bind looks up both ids in
 * order and throws a NullPointerException naming the first one missing.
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

public final class TwoViewBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final View firstView;
    public final View secondView;

    private TwoViewBinding(ConstraintLayout root, View firstView, View secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.twoView, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Both children stay plain Views, so only the root is cast, and only after both lookups
     * succeed. A root of another type then fails with ClassCastException.
     */
    public static TwoViewBinding bind(final View root) {
        var id = ViewIds.firstView;
        missingId: {
            final var firstView = ViewBindings.findChildViewById(root, id);
            if (firstView == null) break missingId;

            id = ViewIds.secondView;
            final var secondView = ViewBindings.findChildViewById(root, id);
            if (secondView == null) break missingId;

            return new TwoViewBinding((ConstraintLayout) root, firstView, secondView);
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
