/*
 * Binding for the content placeholder layout, which includes a ConstraintLayout Placeholder.
 * inflate creates the view tree and hands it to bind. bind looks up eight children in a fixed
 * order and throws NullPointerException naming the first one that is absent. Otherwise it passes
 * the views to the private constructor, the only place the fields are set. bodyLayout is the root
 * view rather than a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Placeholder;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class ContentPlaceholderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  @NonNull
  public final ComposeView titleCompose;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ContainerConstraintLayout footerLayout;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final ContainerConstraintLayout bodyLayout;

  @NonNull
  public final ComposeView footerCompose;

  private ContentPlaceholderBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull AppCompatImageButton actionButton, @NonNull ComposeView headerCompose,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull ComposeView titleCompose,
      @NonNull AppCompatImageView imageView, @NonNull ContainerConstraintLayout footerLayout,
      @NonNull Placeholder placeholder, @NonNull ContainerConstraintLayout bodyLayout,
      @NonNull ComposeView footerCompose) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerCompose = headerCompose;
    this.contentLayout = contentLayout;
    this.titleCompose = titleCompose;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.placeholder = placeholder;
    this.bodyLayout = bodyLayout;
    this.footerCompose = footerCompose;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the root is added afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(ResourceLayouts.contentPlaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id left at the failing value, which the message after
    // the block reports.
    missingId: {
      id = Ids.placeholderActionButton;
      AppCompatImageButton actionButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.placeholderHeaderCompose;
      ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = Ids.placeholderContentLayout;
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.placeholderTitleCompose;
      ComposeView titleCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleCompose == null) {
        break missingId;
      }

      id = Ids.placeholderImage;
      AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.placeholderFooterLayout;
      ContainerConstraintLayout footerLayout = (ContainerConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = Ids.placeholder;
      // The Placeholder is only found and stored here; bind does not choose which view it shows.
      Placeholder placeholder = (Placeholder) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // bodyLayout is the root cast again, so the constructor receives the same object as both
      // rootView and bodyLayout.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      id = Ids.placeholderFooterCompose;
      ComposeView footerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      return new ContentPlaceholderBinding((ContainerConstraintLayout) rootView, actionButton,
          headerCompose, contentLayout, titleCompose, imageView, footerLayout, placeholder,
          rootView1, footerCompose);
    }
    // Only a break from the block above reaches this point. id names the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
