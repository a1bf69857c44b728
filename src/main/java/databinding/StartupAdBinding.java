/*
 * Binds the startup_ad layout. inflate builds the tree under a FrameLayout root, and bind looks up
 * six required views (two ImageViews, a LinearLayout, a nested FrameLayout, a plain View and a
 * TextView), returning a StartupAdBinding that exposes each as a final field. The first ID that is
 * not found stops the lookups and is reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of startup_ad.xml, in the form the build tools generate it.
 */
public final class StartupAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adBackground;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final LinearLayout bottomLayer;

  /**
   * A FrameLayout found inside the tree by its own ID, held apart from rootView even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gradientLayer;

  @NonNull
  public final TextView title;

  private StartupAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBackground,
      @NonNull ImageView adLogo, @NonNull LinearLayout bottomLayer, @NonNull FrameLayout container,
      @NonNull View gradientLayer, @NonNull TextView title) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adLogo = adLogo;
    this.bottomLayer = bottomLayer;
    this.container = container;
    this.gradientLayer = gradientLayer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.startup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adBackground;
      ImageView adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.adLogo;
      ImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.bottomLayer;
      LinearLayout bottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gradientLayer;
      // Declared as View, so a view of any class carrying this ID satisfies the lookup.
      View gradientLayer = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
      return new StartupAdBinding((FrameLayout) rootView, adBackground, adLogo, bottomLayer, container,
          gradientLayer, title);
    }
    // Example: with adLogo missing, adBackground was found, id holds R.id.adLogo, and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
