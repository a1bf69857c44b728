/*
 * Binds the overlay item layout, whose root is a RelativeLayout, to typed fields for its icon,
 * image, title and content views. There is no inflate counterpart; bind is also called by
 * PlayerScreenBinding with the overlay view it finds. The root fills both rootView and container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import remoteimage.Ids;

public final class ItemOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private ItemOverlayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconView,
      @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing id can be reported.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Lookups stop at the first null, and id then holds that view's id for the message after the
      // block.
      id = Ids.overlayIcon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.overlayImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.overlayTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.overlayContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast again and passed alongside rootView_, so rootView and container end up as
      // the same object.
      return new ItemOverlayBinding((RelativeLayout) rootView, rootView_, contentLayout, iconView,
          imageView, titleText);
    }
    // getResourceName gives the package:type/entry name of the first id whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
