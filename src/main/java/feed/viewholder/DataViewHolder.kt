/*
 * Keeps the bound plain block in item. bind rejects any other block type, and reading item before
 * the first bind throws.
 */
package feed.viewholder

import android.view.View
import app.article.Block
import app.article.PlainBlock

class DataViewHolder(root: View) : FeedItemViewHolder(root) {

    lateinit var item: PlainBlock

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        require(item is PlainBlock)
        this.item = item
    }
}
