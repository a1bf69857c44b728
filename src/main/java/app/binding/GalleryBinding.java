/*
 * Binding for the gallery layout. Besides plain views it holds a GalleryRecyclerView, a
 * ScrollingPagerIndicator, and a nested PhotoCaptionOverlayBinding made from the child with the
 * animationHost id. bind looks children up in a fixed order and builds the nested binding as soon
 * as its host is found, before the other lookups. Any absent id ends bind with a
 * NullPointerException naming it. galleryLayout is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jalvero.starship.core.ui.module.gallery.GalleryRecyclerView;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class GalleryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final PhotoCaptionOverlayBinding animationHost;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView bodyCompose;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ContainerConstraintLayout galleryLayout;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final GalleryRecyclerView galleryView;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  private GalleryBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull PhotoCaptionOverlayBinding animationHost, @NonNull ConstraintLayout headerLayout,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull ComposeView headerCompose,
      @NonNull ComposeView bodyCompose, @NonNull ComposeView footerCompose,
      @NonNull ContainerConstraintLayout galleryLayout, @NonNull LinearLayout pagerLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull TextView captionText,
      @NonNull GalleryRecyclerView galleryView, @NonNull ScrollingPagerIndicator pagerIndicator) {
    this.rootView = rootView;
    this.animationHost = animationHost;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.headerCompose = headerCompose;
    this.bodyCompose = bodyCompose;
    this.footerCompose = footerCompose;
    this.galleryLayout = galleryLayout;
    this.pagerLayout = pagerLayout;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.galleryView = galleryView;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.animationHost;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View animationHost = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationHost == null) {
        break missingId;
      }
      // The host view is passed to PhotoCaptionOverlayBinding.bind, and the result is stored as
      // animationHost. This runs before the later lookups, so if one of them fails the nested
      // binding is dropped along with the exception.
      PhotoCaptionOverlayBinding binding_animationHost = PhotoCaptionOverlayBinding.bind(animationHost);

      id = Ids.galleryHeaderLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.galleryContentLayout;
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // headerCompose, bodyCompose and footerCompose come from the ids composeOne, composeTwo and
      // composeThree, in that order.
      id = Ids.composeOne;
      ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = Ids.composeTwo;
      ComposeView bodyCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyCompose == null) {
        break missingId;
      }

      id = Ids.composeThree;
      ComposeView footerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      // galleryLayout is this root cast, not a looked-up child.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      id = Ids.pagerLayout;
      LinearLayout pagerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = Ids.galleryBadgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Ids.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Ids.galleryView;
      // The cast throws ClassCastException unless the view is a GalleryRecyclerView or a subclass
      // of it.
      GalleryRecyclerView galleryView = (GalleryRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = Ids.pagerIndicator;
      ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three are ComposeViews and two
      // are ContainerConstraintLayouts, so swapping two of the same type would still compile.
      return new GalleryBinding((ContainerConstraintLayout) rootView, binding_animationHost,
          headerLayout, contentLayout, headerCompose, bodyCompose, footerCompose, rootView1,
          pagerLayout, badgeImage, captionText, galleryView, pagerIndicator);
    }
    // id holds the first lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
