/*
 * Binds the ad container layout. inflate builds the view tree from its layout resource and can add
 * it to a parent, then bind looks up five required child views by id. It keeps them, with the
 * RelativeLayout root, in final fields. A child that is not found stops the lookup and raises an
 * exception naming that id, so a returned binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feed.R;
import jalvero.tordeno.feed.ui.widget.FeedAdViewContainer;
import jalvero.starship.core.ui.obj.ad.AdObject;

public final class AdContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FeedAdViewContainer adContainer;

  @NonNull
  public final ComposeView badge;

  @NonNull
  public final AdObject ad;

  @NonNull
  public final ComposeView footer;

  @NonNull
  public final FrameLayout spacer;

  private AdContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedAdViewContainer adContainer, @NonNull ComposeView badge, @NonNull AdObject ad,
      @NonNull ComposeView footer, @NonNull FrameLayout spacer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.badge = badge;
    this.ad = ad;
    this.footer = footer;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params, but
    // leaves the adding to the lines below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ad_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, skipping the return and reaching the throw below; lookups run in a fixed order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.ad_container;
      FeedAdViewContainer adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.badge;
      ComposeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.ad;
      AdObject ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.footer;
      ComposeView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.spacer;
      FrameLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new AdContainerBinding((RelativeLayout) rootView, adContainer, badge, ad, footer,
          spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
