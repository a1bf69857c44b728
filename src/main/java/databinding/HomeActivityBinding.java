/*
 * Binds home_activity: the root FrameLayout, which also serves as homeContainer, and the nested
 * home_content layout, bound through HomeContentBinding. inflate builds the layout and hands the
 * root to bind. When a child is missing, bind breaks out of the labelled block, and the code after
 * the block throws a NullPointerException naming the id held in id at that moment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of home_activity.xml, in the form the build tools generate it.
 */
public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final HomeContentBinding contentBinding;

  private HomeActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout homeContainer, @NonNull HomeContentBinding contentBinding) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // homeContainer is the root itself, so rootView and homeContainer refer to the same view.
      FrameLayout homeContainer = (FrameLayout) rootView;

      // home_content is the only lookup here, so a failure at this level always names this id.
      id = R.id.home_content;
      View contentBindingView = ViewBindings.findChildViewById(rootView, id);
      if (contentBindingView == null) {
        break missingId;
      }
      // Binding the nested layout also checks all of its views. HomeContentBinding.bind throws in
      // the same way when one is missing, so a failure there names an id inside home_content
      // rather than this one.
      HomeContentBinding contentBinding = HomeContentBinding.bind(contentBindingView);

      return new HomeActivityBinding((FrameLayout) rootView, homeContainer, contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
