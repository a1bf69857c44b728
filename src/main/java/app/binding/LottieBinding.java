/*
 * Binding for a layout that pairs a LottieAnimationView with an ImageView, header and footer
 * containers, a ComposeView, and a nested PhotoCaptionOverlayBinding for the animationHost child.
 * inflate creates the tree and calls bind. bind finds the children in a fixed order and stops with
 * a NullPointerException naming the first missing id; otherwise it builds the binding through the
 * private constructor. overlayLayout is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class LottieBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final PhotoCaptionOverlayBinding animationHost;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContainerConstraintLayout headerLayout;

  @NonNull
  public final ContainerConstraintLayout footerLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ContainerConstraintLayout overlayLayout;

  private LottieBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull PhotoCaptionOverlayBinding animationHost, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull ContainerConstraintLayout headerLayout,
      @NonNull ContainerConstraintLayout footerLayout, @NonNull ComposeView composeView,
      @NonNull ContainerConstraintLayout overlayLayout) {
    this.rootView = rootView;
    this.animationHost = animationHost;
    this.lottieView = lottieView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.composeView = composeView;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added afterwards, so parent
    // must not be null.
    View root = inflater.inflate(ResourceLayouts.lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.animationHost;
      View animationHost = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationHost == null) {
        break missingId;
      }
      // The host view is handed to PhotoCaptionOverlayBinding.bind before the remaining lookups,
      // so a later failure discards that nested binding.
      PhotoCaptionOverlayBinding binding_animationHost = PhotoCaptionOverlayBinding.bind(animationHost);

      id = Ids.lottieView;
      // The cast throws ClassCastException if the view under this id is not a LottieAnimationView.
      LottieAnimationView lottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = Ids.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.lottieContentLayout;
      // contentLayout is typed as a plain ConstraintLayout, unlike the header and footer
      // containers.
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.headerLayout;
      ContainerConstraintLayout headerLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.footerLayout;
      ContainerConstraintLayout footerLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // composeView is found under the composeThree id.
      id = Ids.composeThree;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // overlayLayout is the root itself; no lookup is made for it.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      return new LottieBinding((ContainerConstraintLayout) rootView, binding_animationHost,
          lottieView, imageView, contentLayout, headerLayout, footerLayout, composeView,
          rootView1);
    }
    // Reached only through a break. id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
