/*
 * Shows the end-of-new-posts animation as a collapsible feed row built from an inflated
 * LoadingBinding. create inflates the binding without attaching it to the parent. bind only
 * records the current Block, and it rewinds the animation to zero when the item changes.
 * resetOrPlayAnimation then decides from the stored progress whether to play.
 */
package feed.endnewposts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import feed.viewholder.CollapsibleViewHolder
import ui.binding.LoadingBinding
import app.article.Block

class EndNewPostsViewHolder private constructor(private val binding: LoadingBinding) : CollapsibleViewHolder(
    binding.root,
    maxHeight = 555,
    collapseFraction = .2f
) {
    var currentItem: Block? = null
        private set

    private fun resetProgress() {
        binding.animation.progress = 1f
    }

    override fun showStaticPosts() {
        binding.animation.visibility = View.GONE
        binding.icon.visibility = View.VISIBLE
    }

    /**
     * Any progress above zero jumps to the final frame instead of replaying, so only a row rewound
     * by bind plays from the start.
     */
    override fun resetOrPlayAnimation() {
        when {
            binding.animation.progress > 0f -> resetProgress()
            else -> binding.animation.playAnimation()
        }
    }

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // A different item restarts the animation from the beginning
        if (item != currentItem) binding.animation.progress = 0f
        currentItem = item
    }

    companion object {
        fun create(parent: ViewGroup): EndNewPostsViewHolder {
            val binding = LoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EndNewPostsViewHolder(binding)
        }
    }
}
