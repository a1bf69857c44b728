/*
 * A divider row inflated from FeedTrackingKeys.DIVIDER_LAYOUT that ignores the bound block, with
 * its height switched by setFullHeight between filling the parent and a thin line.
 */
package feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.Block
import feedresources.FeedTrackingKeys

class DividerViewHolder(
  view: View
) : FeedItemViewHolder(view) {
  override fun bind(item: Block, onClickListener: View.OnClickListener) = Unit

  fun setFullHeight(applyFullHeight: Boolean) {
    // The height is in pixels, so false gives a one-pixel line; it relies on layoutParams that
    // create provides.
    itemView.layoutParams.height =
      if (applyFullHeight) ViewGroup.LayoutParams.MATCH_PARENT else 1
  }

  companion object {

    fun create(
      parent: ViewGroup
    ): DividerViewHolder {
      // Inflating with the parent and false gives the view layout params without attaching it to
      // the parent.
      val view = LayoutInflater.from(parent.context)
        .inflate(
          FeedTrackingKeys.DIVIDER_LAYOUT,
          parent,
          false
        )
      return DividerViewHolder(view)
    }
  }
}
