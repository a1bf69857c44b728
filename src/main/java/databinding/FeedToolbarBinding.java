/*
 * Holds typed references to the news feed toolbar's views, under a FrameLayout root. bind looks up
 * the six child views in a fixed order and stops at the first one that is absent, calling missing,
 * which throws a NullPointerException naming that id's resource. When all six are present, it
 * builds the binding with every field non-null. There is no inflate here, so the caller supplies a
 * view already inflated from the layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of the news feed toolbar (news_toolbar.xml), in the form the build tools generate it.
 */
public final class FeedToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView blockHeader;

  @NonNull
  public final View clickTarget;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  private FeedToolbarBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull TextView blockHeader, @NonNull View clickTarget, @NonNull ProgressBar loadingView,
      @NonNull TextView statusView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.blockHeader = blockHeader;
    this.clickTarget = clickTarget;
    this.loadingView = loadingView;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedToolbarBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that a failed check hands missing the id of the view
    // it just looked for. For example, if title_view is absent, the five earlier lookups succeed
    // and the message ends with the resource name of title_view.
    int id = R.id.background_view;
    View backgroundView = rootView.findViewById(id);
    if (backgroundView == null) {
      return missing(rootView, id);
    }
    id = R.id.block_header;
    TextView blockHeader = rootView.findViewById(id);
    if (blockHeader == null) {
      return missing(rootView, id);
    }
    id = R.id.click_target;
    View clickTarget = rootView.findViewById(id);
    if (clickTarget == null) {
      return missing(rootView, id);
    }
    id = R.id.loading_view;
    ProgressBar loadingView = rootView.findViewById(id);
    if (loadingView == null) {
      return missing(rootView, id);
    }
    id = R.id.status_view;
    TextView statusView = rootView.findViewById(id);
    if (statusView == null) {
      return missing(rootView, id);
    }
    id = R.id.title_view;
    TextView titleView = rootView.findViewById(id);
    if (titleView == null) {
      return missing(rootView, id);
    }
    return new FeedToolbarBinding((FrameLayout) rootView, backgroundView, blockHeader, clickTarget,
        loadingView, statusView, titleView);
  }

  /**
   * Never returns normally; it always throws. It is declared with the binding's type only so that
   * each check can read return missing(...).
   */
  private static FeedToolbarBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
