/*
 * Inflates whatever layout resource the caller passes and ignores the bound block, so it always
 * shows that static layout.
 */
package feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.Block

class PlaceholderViewHolder(
  view: View
) : FeedItemViewHolder(view) {

  override fun bind(item: Block, onClickListener: View.OnClickListener) = Unit

  companion object {
    fun create(
      parent: ViewGroup,
      layoutRes: Int
    ): PlaceholderViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
      return PlaceholderViewHolder(view)
    }
  }
}
