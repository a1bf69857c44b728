package feed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.article.Block

abstract class FeedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the feed item to this view holder.
     *
     * @param item the [Block] to display.
     * @param onClickListener the click listener for the item.
     */
    abstract fun bind(item: Block, onClickListener: View.OnClickListener)

    /**
     * Hook for clearing per-item state on recycle; the default does nothing.
     */
    open fun onRecycled() {}
}
