/*
 * Wraps a ConstraintLayout of list controls: bind finds the next and previous icons, a divider and
 * an overlay among the root's children and keeps them in final fields. Only bind is offered, so
 * the caller supplies an already inflated root, as FeedLayoutBinding does for its header.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feed.R;

public final class ControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatImageView prevIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View overlay;

  private ControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView nextIcon, @NonNull AppCompatImageView prevIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull View overlay) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_icon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      AppCompatImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it needs no lookup and can't be the
      // missing view; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.controls_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ControlsBinding((ConstraintLayout) rootView, nextIcon, prevIcon, contentLayout,
          divider, overlay);
    }
    // Reached only through a break, when id holds the first lookup that returned null;
    // getResourceName turns that integer into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
