/*
 * Binds a toolbar whose ConstraintLayout root, also exposed as contentLayout, holds a close button
 * and a ComposeView. Only bind is offered, so the root must come from elsewhere.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feed.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ComposeView compose;

  private ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton closeButton,
      @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.compose = compose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup while id is not yet set; this plain cast throws ClassCastException
      // rather than reaching the throw below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.close_button;
      // Found by id among the root's children; a view with that id of another type throws
      // ClassCastException here.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, contentLayout, closeButton, compose);
    }
    // id holds close_button or toolbar_compose, whichever lookup first came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
