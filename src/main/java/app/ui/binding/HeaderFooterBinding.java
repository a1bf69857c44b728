/*
 * Binds the header-footer layout, which embeds two included layouts: the header is wrapped by
 * OverlayBinding and the footer by IncludedBinding. bind walks the required ids in order and binds
 * each nested root as soon as it is found. A view missing inside the overlay is therefore reported
 * by OverlayBinding.bind before the title, footer, button and spacer views are checked. Any
 * missing outer id ends in a NullPointerException naming it; on success root and contentLayout
 * refer to the same view.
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

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class HeaderFooterBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ContainerConstraintLayout contentLayout;
    public final OverlayBinding headerBinding;
    public final ContainerConstraintLayout titleLayout;
    public final IncludedBinding footerBinding;
    public final ContainerConstraintLayout buttonLayout;
    public final View spacer;

    private HeaderFooterBinding(ContainerConstraintLayout root, ContainerConstraintLayout contentLayout, OverlayBinding headerBinding, ContainerConstraintLayout titleLayout, IncludedBinding footerBinding, ContainerConstraintLayout buttonLayout, View spacer) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.titleLayout = titleLayout;
        this.footerBinding = footerBinding;
        this.buttonLayout = buttonLayout;
        this.spacer = spacer;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    public static HeaderFooterBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.headerFooter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HeaderFooterBinding bind(final View root) {
        final var contentLayout = (ContainerConstraintLayout) root;
        var id = ViewIds.overlay;
        missingId: {
            final var headerRoot = ViewBindings.findChildViewById(root, id);
            if (headerRoot == null) break missingId;
            // The header is bound here rather than in the constructor call, so a failure inside
            // the overlay surfaces first, with the overlay's own missing id in the message.
            final var headerBinding = OverlayBinding.bind(headerRoot);

            id = ViewIds.titleLayout;
            final var titleLayout = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (titleLayout == null) break missingId;

            id = ViewIds.footer;
            final var footerRoot = ViewBindings.findChildViewById(root, id);
            if (footerRoot == null) break missingId;
            // The footer is likewise bound right after its root is found, before buttonLayout and
            // spacer are checked.
            final var footerBinding = IncludedBinding.bind(footerRoot);

            id = ViewIds.buttonLayout;
            final var buttonLayout = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (buttonLayout == null) break missingId;

            id = ViewIds.spacer;
            final var spacer = ViewBindings.findChildViewById(root, id);
            if (spacer == null) break missingId;

            return new HeaderFooterBinding(
                    contentLayout,
                    contentLayout,
                    headerBinding,
                    titleLayout,
                    footerBinding,
                    buttonLayout,
                    spacer
            );
        }
        // id holds whichever outer lookup broke the block. Nested failures never reach this line
        // because they throw from their own bind.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
