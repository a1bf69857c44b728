/*
 * Binds the player screen layout: a root ContainerConstraintLayout holding an aspect-ratio layout,
 * an inner container, a PlayerView, a title, an error ViewStub and a nested overlay. inflate
 * builds ResourceLayouts.playerScreen and passes the root to bind. bind looks up each child in a
 * fixed order, then binds the overlay view through ItemOverlayBinding.bind and exposes that result
 * as included. The root fills both rootView and contentLayout, while container is a separate child
 * found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jalvero.starship.core.ui.widget.ContainerAspectRatioConstraintLayout;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class PlayerScreenBinding implements ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final ContainerAspectRatioConstraintLayout aspectRatioLayout;

  @NonNull
  public final ContainerConstraintLayout container;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  /**
   * Nested binding for the view with id Ids.playerOverlay; the overlay's own views are reached
   * through its fields.
   */
  @NonNull
  public final ItemOverlayBinding included;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView titleText;

  /**
   * Found as a child like the other views, so bind needs the stub still present in the tree when
   * it runs.
   */
  @NonNull
  public final ViewStub errorStub;

  private PlayerScreenBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull ContainerAspectRatioConstraintLayout aspectRatioLayout,
      @NonNull ContainerConstraintLayout container,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull ItemOverlayBinding included,
      @NonNull PlayerView playerView, @NonNull TextView titleText, @NonNull ViewStub errorStub) {
    this.rootView = rootView;
    this.aspectRatioLayout = aspectRatioLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.included = included;
    this.playerView = playerView;
    this.titleText = titleText;
    this.errorStub = errorStub;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated root rather than parent.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(ResourceLayouts.playerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ContainerConstraintLayout
      // throws ClassCastException rather than reporting a missing id.
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) rootView;

      id = Ids.playerAspectRatio;
      ContainerAspectRatioConstraintLayout aspectRatioLayout =
          (ContainerAspectRatioConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLayout == null) {
        break missingId;
      }

      id = Ids.playerContainer;
      ContainerConstraintLayout container = (ContainerConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = Ids.playerErrorStub;
      ViewStub errorStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = Ids.playerTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.playerOverlay;
      // Kept as a plain View because its type is checked inside ItemOverlayBinding.bind.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This call can throw its own NullPointerException for a missing view inside the overlay, or
      // ClassCastException if the overlay is not a RelativeLayout. Either failure passes straight
      // up out of this bind.
      ItemOverlayBinding binding_included = ItemOverlayBinding.bind(included);

      // The root is passed twice, as rootView and as the contentLayout field.
      return new PlayerScreenBinding(contentLayout, aspectRatioLayout,
          container, contentLayout, binding_included, playerView, titleText, errorStub);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
