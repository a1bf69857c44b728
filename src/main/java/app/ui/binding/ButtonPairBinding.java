/*
 * Binds the button-pair layout to typed fields. inflate creates the layout detached, optionally
 * adds it to the parent, then calls bind. bind casts the root to ContainerConstraintLayout and
 * looks up the primary CardButton and then the secondary one. If either lookup returns null, bind
 * throws a NullPointerException carrying the resource name of that id; otherwise it returns a
 * binding whose root and contentLayout are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.LayoutIds;
import tordeno.di.ViewIds;

import jalvero.tordeno.card.vertical.widget.CardButton;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;

public final class ButtonPairBinding implements ViewBinding {
    private final ContainerConstraintLayout root;
    public final ContainerConstraintLayout contentLayout;
    public final CardButton primaryButton;
    public final CardButton secondaryButton;

    private ButtonPairBinding(ContainerConstraintLayout root, ContainerConstraintLayout contentLayout, CardButton primaryButton, CardButton secondaryButton) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ContainerConstraintLayout getRoot() {
        return root;
    }

    public static app.ui.binding.ButtonPairBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final var root = inflater.inflate(LayoutIds.buttonPair, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root of another type fails with ClassCastException
     * rather than with the missing-view message.
     */
    public static app.ui.binding.ButtonPairBinding bind(final View root) {
        final var contentLayout = (ContainerConstraintLayout) root;
        var id = ViewIds.primaryButton;
        // Each null result breaks out of the labeled block with id still set to the failing
        // lookup.
        missingId: {
            final var primaryButton = (CardButton) ViewBindings.findChildViewById(root, id);
            if (primaryButton == null) break missingId;

            id = ViewIds.secondaryButton;
            final var secondaryButton = (CardButton) ViewBindings.findChildViewById(root, id);
            if (secondaryButton == null) break missingId;

            return new app.ui.binding.ButtonPairBinding(
                    contentLayout,
                    contentLayout,
                    primaryButton,
                    secondaryButton
            );
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
