/*
 * Binds the photo caption overlay layout, whose root is a PhotoCaptionOverlayConstraintLayout, to
 * typed fields for an image, two ComposeViews and a Barrier. bind looks up each child by id and
 * throws on the first one missing. The root fills both rootView and overlayContainer, and there is
 * no inflate method.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jalvero.starship.core.ui.module.photo.widget.PhotoCaptionOverlayConstraintLayout;
import remoteimage.Ids;

public final class PhotoCaptionOverlayBinding implements ViewBinding {
  @NonNull
  private final PhotoCaptionOverlayConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView bottomCompose;

  @NonNull
  public final PhotoCaptionOverlayConstraintLayout overlayContainer;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Filled from Ids.primaryCompose, while bottomCompose comes from Ids.secondaryCompose.
   * FullscreenPagerBinding maps the same two ids the other way round.
   */
  @NonNull
  public final ComposeView topCompose;

  private PhotoCaptionOverlayBinding(@NonNull PhotoCaptionOverlayConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ComposeView bottomCompose,
      @NonNull PhotoCaptionOverlayConstraintLayout overlayContainer,
      @NonNull AppCompatImageView imageView, @NonNull ComposeView topCompose) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomCompose = bottomCompose;
    this.overlayContainer = overlayContainer;
    this.imageView = imageView;
    this.topCompose = topCompose;
  }

  @Override
  @NonNull
  public PhotoCaptionOverlayConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCaptionOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = Ids.photoImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast comes after the image lookup, so a missing photo image is reported before a
      // root of the wrong type raises ClassCastException.
      PhotoCaptionOverlayConstraintLayout overlayContainer = (PhotoCaptionOverlayConstraintLayout) rootView;

      id = Ids.primaryCompose;
      ComposeView topCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topCompose == null) {
        break missingId;
      }

      id = Ids.secondaryCompose;
      ComposeView bottomCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCompose == null) {
        break missingId;
      }

      id = Ids.photoCaptionBarrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // overlayContainer is passed both as the root and as its own field.
      return new PhotoCaptionOverlayBinding(overlayContainer, barrier,
          bottomCompose, overlayContainer, imageView, topCompose);
    }
    // Only reached by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
