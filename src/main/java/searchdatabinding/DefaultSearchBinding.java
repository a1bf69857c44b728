/*
 * Binds default_search.xml, whose root is itself the message TextView, so the binding holds one
 * view twice, as root and as defaultSearchMessage; inflate creates the view and hands it to bind,
 * which only checks for null and casts.
 */
package searchdatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import searchresources.R;

/**
 * View binding of default_search.xml, in the form the build tools generate it.
 */
public final class DefaultSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView defaultSearchMessage;

  private DefaultSearchBinding(@NonNull TextView rootView, @NonNull TextView defaultSearchMessage) {
    this.rootView = rootView;
    this.defaultSearchMessage = defaultSearchMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_search, parent, false);
    // Inflating unattached still takes layout params from parent; a true attachToParent with a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView.
    TextView defaultSearchMessage = (TextView) rootView;

    return new DefaultSearchBinding((TextView) rootView, defaultSearchMessage);
  }
}
