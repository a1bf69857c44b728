/*
 * Binds search_warning.xml, whose root is itself the warning TextView, so root and
 * searchWarningMessage are the same view; inflate creates the view and hands it to bind, which
 * only checks for null and casts.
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
 * View binding of search_warning.xml, in the form the build tools generate it.
 */
public final class SearchWarningBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView searchWarningMessage;

  private SearchWarningBinding(@NonNull TextView rootView, @NonNull TextView searchWarningMessage) {
    this.rootView = rootView;
    this.searchWarningMessage = searchWarningMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_warning, parent, false);
    // Inflating unattached still takes layout params from parent; a true attachToParent with a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView.
    TextView searchWarningMessage = (TextView) rootView;

    return new SearchWarningBinding((TextView) rootView, searchWarningMessage);
  }
}
