/*
 * Replaces the pager-style snap helper's fling target with a rule based only on how many children
 * the layout manager has laid out and on the sign of the horizontal velocity.
 */
package app.card.horizontal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public final class NavigationFocusHelper extends PagerSnapHelper {
  // Only snaps when two or three children are laid out; otherwise no target position.
  @Override
  public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
    Integer valueOf;
    if (layoutManager != null) {
      valueOf = Integer.valueOf(layoutManager.getChildCount());
    } else {
      valueOf = null;
    }
    if (valueOf == null || valueOf.intValue() != 2) {
      if (valueOf == null || valueOf.intValue() != 3) {
        return -1;
      }
    }
    // The anchor child is at index 0 when there are two children and at index 1, the middle one,
    // when there are three.
    int i = valueOf.intValue() - 2;
    View child = layoutManager.getChildAt(i);
    if (child == null) {
      return -1;
    }
    int position = layoutManager.getPosition(child);
    // If the anchor is at position 5, a positive velocityX gives 6; otherwise the result is 5 with
    // two children and 4 with three.
    if (velocityX > 0) {
      return position + 1;
    }
    return position - i;
  }
}
