/*
 * Binds an overlay layout from a view that already exists: there is no inflate, and
 * HeaderFooterBinding and ProfileBinding call bind on the overlay root they find. bind looks up
 * seven required children in order: three ComposeViews, two Guidelines, an image and an overlay
 * view. It throws a NullPointerException naming the first missing id. There is no contentLayout
 * field, so the root is exposed only through getRoot().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.ViewIds;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class OverlayBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ComposeView titleCompose;
    public final ComposeView subtitleCompose;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView imageView;
    public final ComposeView actionCompose;
    public final View overlayView;

    private OverlayBinding(ContainerConstraintLayout root, ComposeView titleCompose, ComposeView subtitleCompose, Guideline startGuideline, Guideline endGuideline, AppCompatImageView imageView, ComposeView actionCompose, View overlayView) {
        this.root = root;
        this.titleCompose = titleCompose;
        this.subtitleCompose = subtitleCompose;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.actionCompose = actionCompose;
        this.overlayView = overlayView;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root is not cast until every lookup has succeeded. A missing child is therefore reported
     * before any ClassCastException from a root of the wrong type.
     */
    public static OverlayBinding bind(final View root) {
        var id = ViewIds.titleCompose;
        missingId: {
            final var titleCompose = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (titleCompose == null) break missingId;

            id = ViewIds.subtitleCompose;
            final var subtitleCompose = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (subtitleCompose == null) break missingId;

            // The two Guidelines are ConstraintLayout helper views. They must exist under these
            // ids like any other child, and a null here aborts binding.
            id = ViewIds.startGuideline;
            final var startGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
            if (startGuideline == null) break missingId;

            id = ViewIds.endGuideline;
            final var endGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
            if (endGuideline == null) break missingId;

            id = ViewIds.overlayImage;
            final var imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missingId;

            id = ViewIds.actionCompose;
            final var actionCompose = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (actionCompose == null) break missingId;

            id = ViewIds.overlayView;
            final var overlayView = ViewBindings.findChildViewById(root, id);
            if (overlayView == null) break missingId;

            // root is cast to ContainerConstraintLayout here, the only point where its type is
            // checked.
            return new OverlayBinding(
                    (ContainerConstraintLayout) root,
                    titleCompose,
                    subtitleCompose,
                    startGuideline,
                    endGuideline,
                    imageView,
                    actionCompose,
                    overlayView
            );
        }
        // A failure here propagates out of the enclosing binding's bind, so the message names an
        // id inside the overlay rather than the overlay itself.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
