/*
 * Binds the login_overlay layout, whose ConstraintLayout root holds one required Button. inflate
 * builds the tree and bind finds the button by its ID, then wraps the root and the button in a
 * LoginOverlayBinding, or throws if the button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of login_overlay.xml, in the form the build tools generate it.
 */
public final class LoginOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bookmarkButton;

  private LoginOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button bookmarkButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; with attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.login_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkButton;
      Button bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new LoginOverlayBinding((ConstraintLayout) rootView, bookmarkButton);
    }
    // Only the button's lookup can break to this point, so id here is always R.id.bookmarkButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
