/*
 * Binds home_app_bar, whose root view is the AppBarLayout itself. bind therefore looks nothing up
 * and has no missing-child case: it casts the root and stores it as both rootView and
 * appBarLayout. The inflate overloads inflate the layout, add it to the parent only when asked,
 * and then go through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of home_app_bar.xml, in the form the build tools generate it.
 */
public final class HomeAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  private HomeAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAppBarBinding bind(@NonNull View rootView) {
    // The cast fails for a view that is not an AppBarLayout. HomeContentBinding passes in the view
    // it found under the appBarLayout id.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    return new HomeAppBarBinding((AppBarLayout) rootView, appBarLayout);
  }
}
