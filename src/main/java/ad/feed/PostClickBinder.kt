/*
 * Stores a footer block and its click listener on bind. apply returns this binder, so calls can
 * chain, and the listener throws if read before bind.
 */
package ad.feed

import android.view.View
import app.article.FooterBlock
import app.feed.viewmodel.FeedItemComponent

class PostClickBinder : FeedItemComponent {
    private lateinit var feedItemModel: FooterBlock
    lateinit var postClickListener: View.OnClickListener
    fun bind(feedItemModel: FooterBlock, onClickListener: View.OnClickListener) = apply {
        this.feedItemModel = feedItemModel
        this.postClickListener = onClickListener
    }
}
