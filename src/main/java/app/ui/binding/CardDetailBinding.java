/*
 * Binds the card detail layout, whose root is a ConstraintLayoutWithFixedForeground. It gives
 * typed references to the group, header and footer, image and icon, container, three ComposeViews
 * and divider. inflate inflates detached, attaches only on request and delegates to bind. bind
 * checks ten required children one at a time in declaration order; the first one missing stops the
 * search and is reported by resource name in a NullPointerException, so later views are never
 * looked up. The constructor is private, so bind is the only way to obtain an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.tordeno.common.widget.ConstraintLayoutWithFixedForeground;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class CardDetailBinding implements ViewBinding {
    private final ConstraintLayoutWithFixedForeground root;
    public final ConstraintLayoutWithFixedForeground foregroundLayout;
    public final Group group;
    public final View headerView;
    public final View footerView;
    public final ImageView imageView;
    public final ImageView iconView;
    public final ContainerConstraintLayout container;
    public final ComposeView composeView;
    public final ComposeView composeBottom;
    public final View divider;
    public final ComposeView composeEnd;

    private CardDetailBinding(ConstraintLayoutWithFixedForeground root, ConstraintLayoutWithFixedForeground foregroundLayout, Group group, View headerView, View footerView, ImageView imageView, ImageView iconView, ContainerConstraintLayout container, ComposeView composeView, ComposeView composeBottom, View divider, ComposeView composeEnd) {
        this.root = root;
        this.foregroundLayout = foregroundLayout;
        this.group = group;
        this.headerView = headerView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.container = container;
        this.composeView = composeView;
        this.composeBottom = composeBottom;
        this.divider = divider;
        this.composeEnd = composeEnd;
    }

    @Override
    public ConstraintLayoutWithFixedForeground getRoot() {
        return root;
    }

    public static CardDetailBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.cardDetail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is cast without a lookup. Each other field is found by searching the root's
     * children and their descendants.
     */
    public static CardDetailBinding bind(final View root) {
        final var foregroundLayout = (ConstraintLayoutWithFixedForeground) root;
        var id = ViewIds.group;
        // Order matters for the message. If both the header and footer views were absent, only the
        // header's id would appear in the exception, since the block exits at the first null.
        missingId: {
            // Group is a ConstraintLayout helper that is looked up like any other child. A null
            // here ends binding before any other view is checked.
            final var group = (Group) ViewBindings.findChildViewById(root, id);
            if (group == null) break missingId;

            id = ViewIds.headerView;
            final var headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) break missingId;

            id = ViewIds.footerView;
            final var footerView = ViewBindings.findChildViewById(root, id);
            if (footerView == null) break missingId;

            id = ViewIds.cardImage;
            final var imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missingId;

            id = ViewIds.cardIcon;
            final var iconView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconView == null) break missingId;

            id = ViewIds.container;
            final var container = (ContainerConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) break missingId;

            // Three ComposeViews are required: composeView, composeBottom and composeEnd. Each is
            // cast, so a view of another type under these ids raises ClassCastException instead of
            // the missing-view error.
            id = ViewIds.composeView;
            final var composeView = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (composeView == null) break missingId;

            id = ViewIds.composeBottom;
            final var composeBottom = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (composeBottom == null) break missingId;

            id = ViewIds.divider;
            final var divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missingId;

            id = ViewIds.composeEnd;
            final var composeEnd = (ComposeView) ViewBindings.findChildViewById(root, id);
            if (composeEnd == null) break missingId;

            // foregroundLayout is passed twice, so root and foregroundLayout hold the same view.
            return new CardDetailBinding(
                    foregroundLayout,
                    foregroundLayout,
                    group,
                    headerView,
                    footerView,
                    imageView,
                    iconView,
                    container,
                    composeView,
                    composeBottom,
                    divider,
                    composeEnd
            );
        }
        // Reached only through a break. getResourceName turns the failing integer id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
