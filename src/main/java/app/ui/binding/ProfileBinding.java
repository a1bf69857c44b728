/*
 * Binds the profile layout, which holds an image, a separator, two inner
 * ContainerConstraintLayouts and an included overlay under a ContainerConstraintLayout root.
 * inflate creates it detached, attaches on request and calls bind. bind checks the outer views in
 * order and throws a NullPointerException naming the first missing id. Only after all of them pass
 * does it wrap the overlay root with OverlayBinding.bind, whose own failures then surface.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class ProfileBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ImageView imageView;
    public final ContainerConstraintLayout contentLayout;
    public final View separator;
    public final ContainerConstraintLayout firstLayout;
    public final ContainerConstraintLayout secondLayout;
    /**
     * Holds the OverlayBinding built from the view with the overlay id.
     */
    public final OverlayBinding includedBinding;

    private ProfileBinding(ContainerConstraintLayout root, ImageView imageView, ContainerConstraintLayout contentLayout, View separator, ContainerConstraintLayout firstLayout, ContainerConstraintLayout secondLayout, OverlayBinding includedBinding) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.separator = separator;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.includedBinding = includedBinding;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    public static ProfileBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileBinding bind(final View root) {
        var id = ViewIds.profileImage;
        missingId: {
            final var imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missingId;

            // The root cast comes after the image lookup, so a missing profile image is reported
            // even when the root is of the wrong type.
            final var contentLayout = (ContainerConstraintLayout) root;
            id = ViewIds.separator;
            final var separator = ViewBindings.findChildViewById(root, id);
            if (separator == null) break missingId;

            id = ViewIds.firstLayout;
            final var firstLayout = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (firstLayout == null) break missingId;

            id = ViewIds.secondLayout;
            final var secondLayout = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (secondLayout == null) break missingId;

            id = ViewIds.overlay;
            final var includedBinding = ViewBindings.findChildViewById(root, id);
            if (includedBinding == null) break missingId;

            // OverlayBinding.bind runs while the constructor arguments are evaluated, after every
            // outer check, so an overlay problem shows only once the outer views are all present.
            // HeaderFooterBinding binds its overlay earlier. contentLayout fills both root and
            // contentLayout.
            return new ProfileBinding(
                    contentLayout,
                    imageView,
                    contentLayout,
                    separator,
                    firstLayout,
                    secondLayout,
                    OverlayBinding.bind(includedBinding)
            );
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
