/*
 * Binds the list item layout to four TextViews, a divider and three ImageViews, all under a
 * ContainerConstraintLayout root. inflate creates the view detached, adds it to the parent only
 * when asked, and passes it to bind. bind resolves the eight children in this order: title,
 * subtitle, detail, label, divider, icon, thumbnail, badge. The first one that is missing stops
 * binding with a NullPointerException that names its id. On success the root is exposed both
 * through getRoot() and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class ItemBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ContainerConstraintLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView labelView;
    public final View dividerView;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final ImageView badgeView;

    private ItemBinding(ContainerConstraintLayout root, ContainerConstraintLayout contentLayout, TextView titleView, TextView subtitleView, TextView detailView, TextView labelView, View dividerView, ImageView iconView, ImageView thumbnailView, ImageView badgeView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it. With
     * false, the view is only inflated and never added.
     */
    public static app.ui.binding.ItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static app.ui.binding.ItemBinding bind(final View root) {
        final var contentLayout = (ContainerConstraintLayout) root;
        var id = ViewIds.title;
        // Each lookup follows the same steps: set id, search, break on null. Setting id before the
        // search is what makes the exception name the right view.
        missingId: {
            final var titleView = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missingId;

            id = ViewIds.subtitle;
            final var subtitleView = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) break missingId;

            id = ViewIds.detail;
            final var detailView = (TextView) ViewBindings.findChildViewById(root, id);
            if (detailView == null) break missingId;

            id = ViewIds.label;
            final var labelView = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelView == null) break missingId;

            // The divider is kept as a plain View, so any view type under this id is accepted. The
            // text and image lookups are cast and raise ClassCastException on a mismatched type.
            id = ViewIds.itemDivider;
            final var dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView == null) break missingId;

            id = ViewIds.icon;
            final var iconView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconView == null) break missingId;

            id = ViewIds.thumbnail;
            final var thumbnailView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (thumbnailView == null) break missingId;

            id = ViewIds.badge;
            final var badgeView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (badgeView == null) break missingId;

            return new app.ui.binding.ItemBinding(
                    contentLayout,
                    contentLayout,
                    titleView,
                    subtitleView,
                    detailView,
                    labelView,
                    dividerView,
                    iconView,
                    thumbnailView,
                    badgeView
            );
        }
        // getResourceName uses the root's Resources to turn the failing id into a readable name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
