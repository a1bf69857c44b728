/*
 * Binds a layout whose root view is itself a ScrollingPagerIndicator, so bind needs no child
 * lookups and can fail only on a null or wrongly typed root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import feed.R;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final ScrollingPagerIndicator rootView;

  @NonNull
  public final ScrollingPagerIndicator pager;

  private PagerIndicatorBinding(@NonNull ScrollingPagerIndicator rootView,
      @NonNull ScrollingPagerIndicator pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ScrollingPagerIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager and the root are the same view object; the cast throws ClassCastException if the root
    // is another type.
    ScrollingPagerIndicator pager = (ScrollingPagerIndicator) rootView;

    return new PagerIndicatorBinding((ScrollingPagerIndicator) rootView, pager);
  }
}
