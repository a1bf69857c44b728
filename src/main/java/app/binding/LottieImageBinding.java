/*
 * Binding for the Lottie image layout. It is like LottieBinding but has no nested binding and has
 * three ComposeViews named after their ids. inflate creates the views and passes the root to bind.
 * bind checks seven children in order and throws NullPointerException with the resource name of
 * the first absent one; otherwise it hands them, with the root, to the private constructor.
 * overlayLayout and rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.lottie.LottieAnimationView;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class LottieImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ComposeView composeOne;

  @NonNull
  public final ComposeView composeTwo;

  @NonNull
  public final ContainerConstraintLayout headerLayout;

  @NonNull
  public final ContainerConstraintLayout footerLayout;

  @NonNull
  public final ComposeView composeThree;

  @NonNull
  public final ContainerConstraintLayout overlayLayout;

  private LottieImageBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView imageView,
      @NonNull ComposeView composeOne, @NonNull ComposeView composeTwo,
      @NonNull ContainerConstraintLayout headerLayout,
      @NonNull ContainerConstraintLayout footerLayout, @NonNull ComposeView composeThree,
      @NonNull ContainerConstraintLayout overlayLayout) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.imageView = imageView;
    this.composeOne = composeOne;
    this.composeTwo = composeTwo;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.composeThree = composeThree;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.lottieImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieImageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing value, so the
    // message after it names that view.
    missingId: {
      id = Ids.lottieView;
      LottieAnimationView lottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = Ids.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // These fields keep their id names. composeOne here is the id that GalleryBinding stores as
      // headerCompose.
      id = Ids.composeOne;
      ComposeView composeOne = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeOne == null) {
        break missingId;
      }

      id = Ids.composeTwo;
      ComposeView composeTwo = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeTwo == null) {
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

      id = Ids.composeThree;
      ComposeView composeThree = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeThree == null) {
        break missingId;
      }

      // overlayLayout is the root cast once more, not a separate child.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      // Several arguments share a type, so putting them in the wrong order against the constructor
      // would still compile; keep them in the parameter order.
      return new LottieImageBinding((ContainerConstraintLayout) rootView, lottieView, imageView,
          composeOne, composeTwo, headerLayout, footerLayout, composeThree, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the id of the earliest missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
