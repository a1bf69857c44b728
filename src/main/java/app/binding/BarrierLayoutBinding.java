/*
 * Wraps the barrier layout. inflate builds the view tree, then bind looks up each required child
 * by id, casts it to its widget type and hands it to the private constructor, which stores it in a
 * final field. If any lookup returns null, bind throws NullPointerException naming the first
 * missing id. The root view is also stored as footerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class BarrierLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  @NonNull
  public final ComposeView titleCompose;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ContainerConstraintLayout footerLayout;

  @NonNull
  public final ComposeView footerCompose;

  private BarrierLayoutBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ComposeView headerCompose,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull ComposeView titleCompose,
      @NonNull AppCompatImageView imageView, @NonNull View divider,
      @NonNull ContainerConstraintLayout footerLayout, @NonNull ComposeView footerCompose) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.headerCompose = headerCompose;
    this.contentLayout = contentLayout;
    this.titleCompose = titleCompose;
    this.imageView = imageView;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.footerCompose = footerCompose;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done separately below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceLayouts.barrierLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing value,
    // and the code after the block reports it. Lookups run in a fixed order, so the earliest
    // missing view is the one named.
    missingId: {
      id = Ids.barrier;
      // The cast throws ClassCastException if a view with this id exists but has another type.
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.barrierHeaderCompose;
      ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = Ids.barrierContentLayout;
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.barrierTitleCompose;
      ComposeView titleCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleCompose == null) {
        break missingId;
      }

      id = Ids.barrierImage;
      AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // footerLayout is the root itself, with no lookup. The cast throws ClassCastException if the
      // root is not a ContainerConstraintLayout.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      id = Ids.barrierFooterCompose;
      ComposeView footerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      return new BarrierLayoutBinding((ContainerConstraintLayout) rootView, barrier, headerCompose,
          contentLayout, titleCompose, imageView, divider, rootView1, footerCompose);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
