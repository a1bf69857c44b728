/*
 * Binds the main feed layout, whose root is a FrameLayout. inflate builds it from its layout
 * resource, and bind gathers a container, a header, the feed list, a swipe-to-refresh layout, a
 * ComposeView and a Placeholder. The header is not kept as a bare view: its view is handed to
 * ControlsBinding.bind, so the nested controls are checked and exposed as their own binding. Any
 * missing view, here or inside the header, ends binding with an exception naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feed.R;
import jalvero.tordeno.feed.ui.widget.FeedRecyclerView;

public final class FeedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the included controls layout, built from the view with id header.
   */
  @NonNull
  public final ControlsBinding header;

  @NonNull
  public final FeedRecyclerView feedList;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final Placeholder placeholder;

  private FeedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ControlsBinding header,
      @NonNull FeedRecyclerView feedList, @NonNull FrameLayout frame,
      @NonNull SwipeRefreshLayout refresh, @NonNull ComposeView compose,
      @NonNull Placeholder placeholder) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.feedList = feedList;
    this.frame = frame;
    this.refresh = refresh;
    this.compose = compose;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ControlsBinding.bind does its own lookups and throws its own exception naming the missing
      // control id, so a control absent inside the header is reported from there rather than from
      // this method's throw.
      ControlsBinding binding_header = ControlsBinding.bind(header);

      id = R.id.feed_list;
      FeedRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // frame is the root itself, so it and the rootView field refer to the same FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new FeedLayoutBinding((FrameLayout) rootView, container, binding_header, feedList,
          frame, refresh, compose, placeholder);
    }
    // id is the last one assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
