package feed.viewholder

import android.view.View

/**
 * A feed row that grows and shrinks with the list's scrolling and plays its animation once it is
 * fully on screen; when it can't be watched it shows its static form instead.
 */
interface CollapsibleItem : ScrollHolder {

    fun getContainer(): View

    fun collapseIfExpanded()

    fun onScrolled(dy: Int, feedViewHeight: Int)

    fun replayAnimation() = resetOrPlayAnimation()

    fun resetOrPlayAnimation() {}

    fun showStaticPosts() {}

    override fun trackedView(): View = getContainer()

    override fun onFullyVisible() = replayAnimation()

    override fun onTrackingUnavailable() = showStaticPosts()
}
