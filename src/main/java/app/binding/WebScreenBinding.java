/*
 * Binds the web screen layout, rooted at a ContainerConstraintLayout, to typed fields for a title,
 * a WebContainerConstraintLayout, a progress bar, a WebView and a separator. inflate builds
 * ResourceLayouts.webScreen and passes the root to bind. bind casts the root, looks up six
 * children by id in turn and throws on the first one absent. The root fills both rootView and
 * contentLayout, while container is a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jalvero.starship.core.ui.module.web.widget.WebContainerConstraintLayout;
import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class WebScreenBinding implements ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final ContainerConstraintLayout container;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebContainerConstraintLayout webContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final WebView webView;

  /**
   * Takes webView before separator, unlike the field order. Its only caller, bind, passes them in
   * this parameter order.
   */
  private WebScreenBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull ContainerConstraintLayout container,
      @NonNull ContainerConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull WebContainerConstraintLayout webContainer, @NonNull ProgressBar progressBar,
      @NonNull WebView webView, @NonNull View separator) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.webContainer = webContainer;
    this.progressBar = progressBar;
    this.webView = webView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the inflated root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(ResourceLayouts.webScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type throws ClassCastException before any id is
      // checked.
      ContainerConstraintLayout contentLayout = (ContainerConstraintLayout) rootView;

      id = Ids.webScreenContainer;
      ContainerConstraintLayout container = (ContainerConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.webTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.webContentContainer;
      WebContainerConstraintLayout webContainer =
          (WebContainerConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = Ids.webProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = Ids.webSeparator;
      // Not cast, so only the view's presence is required, never its type.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is passed as both rootView and contentLayout.
      return new WebScreenBinding(contentLayout, container, contentLayout,
          titleText, webContainer, progressBar, webView, separator);
    }
    // id holds the first id whose lookup returned null, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
