/*
 * Binds the section_menu_fragment layout. inflate builds the tree under a LinearLayout root, and
 * bind looks up three required views, a ComposeView, a RecyclerView and a TextView, then wraps
 * them with the root in a SectionMenuFragmentBinding. The lookups run in a fixed order and stop at
 * the first missing ID, which the thrown exception names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of section_menu_fragment.xml, in the form the build tools generate it.
 */
public final class SectionMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView sectionMenuNativeAdContainer;

  @NonNull
  public final RecyclerView contextualFeedRecyclerView;

  @NonNull
  public final TextView sectionMenuErrorView;

  private SectionMenuFragmentBinding(@NonNull LinearLayout rootView, @NonNull ComposeView sectionMenuNativeAdContainer, @NonNull RecyclerView contextualFeedRecyclerView, @NonNull TextView sectionMenuErrorView) {
    this.rootView = rootView;
    this.sectionMenuNativeAdContainer = sectionMenuNativeAdContainer;
    this.contextualFeedRecyclerView = contextualFeedRecyclerView;
    this.sectionMenuErrorView = sectionMenuErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately so that bind receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.section_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_menu_native_ad_container;
      // Binding only stores the reference; nothing here sets Compose content on this view or an
      // adapter on the RecyclerView.
      ComposeView sectionMenuNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionMenuNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.contextual_feed_recycler_view;
      RecyclerView contextualFeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contextualFeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_menu_error_view;
      TextView sectionMenuErrorView = ViewBindings.findChildViewById(rootView, id);
      if (sectionMenuErrorView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new SectionMenuFragmentBinding((LinearLayout) rootView, sectionMenuNativeAdContainer, contextualFeedRecyclerView, sectionMenuErrorView);
    }
    // Example: if only section_menu_error_view is missing, the first two lookups succeed and id
    // still holds that ID here, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
