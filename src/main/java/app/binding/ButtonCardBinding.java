/*
 * Binding for the button card layout. inflate creates the views, and bind finds the content
 * layout, action button, title text, thumbnail and badge image by id. The private constructor
 * keeps them as final fields. The root is a ConstraintLayout that is also stored as innerLayout. A
 * missing child stops bind with a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import jalvero.starship.core.ui.widget.AspectRatioImageView;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class ButtonCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AspectRatioImageView thumbnail;

  @NonNull
  public final AppCompatImageView badgeImage;

  private ButtonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AspectRatioImageView thumbnail, @NonNull AppCompatImageView badgeImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attachToParent true, the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.buttonCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break leaves id at the failing value for the message after the block.
    missingId: {
      id = Ids.cardContentLayout;
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.cardActionButton;
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // innerLayout is the root view itself, not a separate child, so no lookup is done for it.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = Ids.cardTitleText;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.cardThumbnail;
      // The cast throws ClassCastException if the view under this id is not an
      // AspectRatioImageView.
      AspectRatioImageView thumbnail = (AspectRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = Ids.cardBadgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      return new ButtonCardBinding((ConstraintLayout) rootView, contentLayout, actionButton,
          rootView1, titleText, thumbnail, badgeImage);
    }
    // The message uses the resource name rather than the number, so the failing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
