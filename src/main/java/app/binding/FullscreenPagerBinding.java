/*
 * Holds typed references to the views of the full-screen pager layout, so callers reach them
 * without their own lookups. inflate builds the layout from ResourceLayouts.fullscreenPager and
 * hands the new root to bind. bind can also be called on a view that is already inflated, and it
 * looks up each required child by id. Every field is set once in the private constructor and never
 * changes afterwards, and the root FrameLayout fills both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jalvero.starship.core.fullscreen.vertical.VerticalRecyclerView;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FullscreenPagerBinding implements ViewBinding {
  /**
   * Same object as container, because bind passes the cast root for both, so getRoot() and
   * container return one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id Ids.primaryCompose, while topCompose comes from
   * Ids.secondaryCompose.
   */
  @NonNull
  public final ComposeView bottomCompose;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ComposeView topCompose;

  /**
   * Private, so a binding can only come from inflate or bind, which find every view first.
   */
  private FullscreenPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView bottomCompose, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatImageView imageView, @NonNull Guideline guideline,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull VerticalRecyclerView recyclerView,
      @NonNull AppCompatTextView titleText, @NonNull ComposeView topCompose) {
    this.rootView = rootView;
    this.bottomCompose = bottomCompose;
    this.container = container;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.guideline = guideline;
    this.pagerIndicator = pagerIndicator;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.topCompose = topCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand lets the layout params
    // come from parent. It also keeps the inflated root, not the parent, as the view handed to
    // bind. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(ResourceLayouts.fullscreenPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the message below. Lookups run in the order written and stop at the first miss.
    // ViewBindings.findChildViewById searches only beneath rootView, never rootView itself.
    missingId: {
      id = Ids.primaryCompose;
      ComposeView bottomCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCompose == null) {
        break missingId;
      }

      id = Ids.secondaryCompose;
      ComposeView topCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topCompose == null) {
        break missingId;
      }

      id = Ids.pagerIndicator;
      ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = Ids.pagerContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.pagerHeader;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.pagerFooter;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Ids.pagerImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.pagerGuideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is needed. This cast throws
      // ClassCastException if the root is not a FrameLayout, but only after the earlier lookups
      // have all passed.
      FrameLayout container = (FrameLayout) rootView;

      id = Ids.pagerTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.pagerIcon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.pagerRecycler;
      VerticalRecyclerView recyclerView = (VerticalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as container.
      return new FullscreenPagerBinding(container, bottomCompose, container,
          contentLayout, footerLayout, headerLayout, iconView, imageView, guideline,
          pagerIndicator, recyclerView, titleText, topCompose);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
