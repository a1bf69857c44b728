package app.feed5

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes

/**
 * The home screen's collapsing toolbar as the feed screens see it: the layout each feed puts in
 * it, its colour and the views that follow the scroll state. SupportToolbarPresenter holds it.
 */
interface SupportToolbarContainerController {
    var currentColor: Int?
    val scrollStates: FeedScrollTracker

    fun applyLayout(@LayoutRes layoutResId: Int, resetCustomColor: Boolean = true)
    fun setCustomColor(@ColorInt color: Int?)
    fun setColorListener(listener: ((Int) -> Unit)?)
    fun setToolbarViews(views: Sequence<View>?)
    fun expandAppBarDelayed()
    fun collapseAppBarDelayed()
}
