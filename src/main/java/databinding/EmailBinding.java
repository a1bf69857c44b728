/*
 * Holds typed references to the login e-mail layout: the root LinearLayout, the e-mail field with
 * its input layout, a support text and the continue button. inflate builds the layout and hands
 * the root to bind, which looks up each view by id once and stores it in a final field. Callers
 * then reach the views without further lookups. Instances come only from these two static methods,
 * because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.R;

/**
 * Binds login_email, the e-mail screen of the login.
 */
public final class EmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText loginConnectEmailEntry;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final Button continueButton;

  private EmailBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText loginConnectEmailEntry, @NonNull TextView supportText,
      @NonNull Button continueButton) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.loginConnectEmailEntry = loginConnectEmailEntry;
    this.supportText = supportText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the layout's own root is what gets returned and
    // bound. Adding it to the parent is done below, and only when asked.
    View root = inflater.inflate(R.layout.login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBinding bind(@NonNull View rootView) {
    // The cast assumes the layout's top element is a LinearLayout. Each child is found with
    // findViewById on that root.
    return new EmailBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.emailInputLayout),
        rootView.findViewById(R.id.loginConnectEmailEntry),
        rootView.findViewById(R.id.supportText),
        rootView.findViewById(R.id.continueButton));
  }
}
