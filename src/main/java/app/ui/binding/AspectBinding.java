/*
 * Gives typed access to the views of the aspect layout. inflate expands the layout without
 * attaching it, adds it to the parent only on request, and hands it to bind. bind casts the root,
 * finds each required child by id in a fixed order, and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The included child is wrapped in its
 * own IncludedBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import shared.IncludedBinding;

import jalvero.starship.core.ui.widget.ContainerAspectRatioConstraintLayout;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class AspectBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ContainerConstraintLayout contentLayout;
    public final ContainerAspectRatioConstraintLayout aspectLayout;
    public final ContainerConstraintLayout innerLayout;
    public final IncludedBinding includedBinding;

    private AspectBinding(ContainerConstraintLayout root, ContainerConstraintLayout contentLayout, ContainerAspectRatioConstraintLayout aspectLayout, ContainerConstraintLayout innerLayout, IncludedBinding includedBinding) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.aspectLayout = aspectLayout;
        this.innerLayout = innerLayout;
        this.includedBinding = includedBinding;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated with attachToParent false so the parent can supply layout
     * params. It is then added by addView only when requested, which needs a non-null parent.
     */
    public static app.ui.binding.AspectBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.aspect, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static app.ui.binding.AspectBinding bind(final View root) {
        final var contentLayout = (ContainerConstraintLayout) root;
        var id = ViewIds.aspectLayout;
        // id is reassigned before each lookup. When a check breaks out of this block, id still
        // holds the lookup that failed, so the message below names that view.
        missingId: {
            final var aspectLayout = (ContainerAspectRatioConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (aspectLayout == null) break missingId;

            id = ViewIds.innerLayout;
            final var innerLayout = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (innerLayout == null) break missingId;

            id = ViewIds.included;
            final var includedBinding = ViewBindings.findChildViewById(root, id);
            if (includedBinding == null) break missingId;

            // The root view is passed twice, so it serves as both getRoot() and contentLayout.
            return new app.ui.binding.AspectBinding(
                    contentLayout,
                    contentLayout,
                    aspectLayout,
                    innerLayout,
                    IncludedBinding.bind(includedBinding)
            );
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
