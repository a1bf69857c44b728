/*
 * Binds a ConstraintLayout that hosts a ComposeView and two Guidelines, start and end. inflate
 * builds it from its layout resource and can add it to a parent, and bind finds the three children
 * by id. contentLayout is the root itself rather than a child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feed.R;

public final class GuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  private GuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView compose,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline startGuide,
      @NonNull Guideline endGuide) {
    this.rootView = rootView;
    this.compose = compose;
    this.contentLayout = contentLayout;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root only takes layout params from parent; the explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.guidelines_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelines_compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // Taken from the root, so this can't be the missing view; the cast throws ClassCastException
      // if the root is of another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      return new GuidelinesBinding((ConstraintLayout) rootView, compose, contentLayout, startGuide,
          endGuide);
    }
    // Only a break leads here; id names the first of guidelines_compose, start_guide or end_guide
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
