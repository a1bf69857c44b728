/*
 * Holds the views of the login's password step and creates them from the login_password layout.
 * inflate builds the layout and hands its root to bind, which finds each child by id and stores it
 * in a public final field, while getRoot returns the FrameLayout at the top. Callers then read
 * fields such as continueButton or loginConnectPasswordEntry straight off the object.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.R;

/**
 * Binds login_password, the password screen of the login.
 */
public final class PasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText loginConnectPasswordEntry;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button continueButton;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private PasswordBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView emailText, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText loginConnectPasswordEntry, @NonNull Button forgotPasswordButton,
      @NonNull Button continueButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.emailText = emailText;
    this.passwordLayout = passwordLayout;
    this.loginConnectPasswordEntry = loginConnectPasswordEntry;
    this.forgotPasswordButton = forgotPasswordButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false here, the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.login_password, parent, false);
    // parent may be null only when attachToParent is false, since otherwise addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws; each child is found with findViewById,
    // which searches the whole tree under the root, in the order the constructor takes them.
    return new PasswordBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.subtitleText),
        rootView.findViewById(R.id.emailText),
        rootView.findViewById(R.id.passwordLayout),
        rootView.findViewById(R.id.loginConnectPasswordEntry),
        rootView.findViewById(R.id.forgotPasswordButton),
        rootView.findViewById(R.id.continueButton));
  }
}
