/*
 * Drives the collapsing app bar: it inflates a layout resource into the collapsing toolbar and
 * recolors the app bar, system bars and inflated views as the feed scroll state changes. It also
 * turns taps on the toolbar into reselection events for the current section. View references are
 * looked up in onCreate and cleared in onDestroy, so layout requests made earlier are only stored
 * and then inflated in onCreate. While the pop freeze controller reports frozen, scroll updates
 * are dropped and layout changes are deferred. When the freeze flow emits false, any deferred
 * layout is inflated and the current scroll state is reapplied without animation.
 */
package app.factory

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ca.brideria.android.lapressemobile.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.launch
import layout.ViewUtils
import app.ui.widget.animateColor
import settings.FeatureFlags
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BookmarkReselected
import jalvero.tordeno.base.ContextualFeedReselected
import jalvero.tordeno.base.FeedScrollState
import jalvero.tordeno.base.GamesFeedReselected
import jalvero.tordeno.base.MenuFeedReselected
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.ShowcaseReselected
import jalvero.tordeno.base.context.TordenoContextProvider
import androidx.core.content.ContextCompat
import app.analytics2.ScreenSection as TordenoContextSectionType
import app.feed5.FeedScrollTracker
import controller.ContextualPopFreezeController as PopFreezeController
import app.feed5.SupportToolbarContainerController
import ui.systembars.MainThreadPoster
import ui.systembars.setLightStatusBars
import ui.systembars.setSystemBarsColor

class SupportToolbarPresenter(
    private val activity: FragmentActivity,
    private val navigationDirector: AppEventBus,
    private val tordenoContextProvider: TordenoContextProvider,
    private val scrollStateListener: FeedScrollTracker,
    private val contextualPopFreezeController: PopFreezeController
) : SupportToolbarContainerController {
    private var appBarLayout: AppBarLayout? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    /**
     * Zero means no layout has been requested yet, and onCreate inflates only when this is
     * nonzero.
     */
    private var layoutRes: Int = 0
    /**
     * Holds an elevation requested while appBarLayout was still null, so inflateToolbarContent can
     * apply it once the view exists.
     */
    private var pendingElevation: Float? = null
    // Set when a layout change arrives while the pop freeze is active; applied once it ends
    private var popFrozen = false
    /**
     * These views are the ones recolored on scroll changes; while this is null, applyScrollState
     * does nothing.
     */
    private var toolbarViews: Sequence<View>? = null
    private var colorListener: ((Int) -> Unit)? = null
    var customColor: Int? = null
        private set
    override var currentColor: Int? = null

    private val primaryColor by lazy { ContextCompat.getColor(activity, R.color.colorPrimary) }
    private val labelColor by lazy { ContextCompat.getColor(activity, R.color.labelColor) }
    private val backgroundColor by lazy { ContextCompat.getColor(activity, R.color.backgroundColor) }

    override val scrollStates: FeedScrollTracker = scrollStateListener

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                appBarLayout = activity.findViewById(R.id.appBarLayout)
                collapsingToolbar = activity.findViewById(R.id.collapsingToolbarLayout)
                collapsingToolbar?.setOnClickListener { handleReselection() }

                // Covers applyLayout being called before onCreate, when only layoutRes was stored.
                if (layoutRes != 0) {
                    inflateToolbarContent()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                appBarLayout = null
                collapsingToolbar = null
                super.onDestroy(owner)
            }
        })
        activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least started, and it restarts on each
            // new start.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scrollStateListener.scrollState.collect { state ->
                    if (!contextualPopFreezeController.isFrozen) {
                        applyScrollState(state, animate = true)
                    }
                }
            }
        }
        activity.lifecycleScope.launch {
            contextualPopFreezeController.popFrozenFlow.collect { frozen ->
                if (!frozen) {
                    // If the toolbar has not been found yet, the flag stays set; onCreate still
                    // inflates layoutRes on its own.
                    if (popFrozen && collapsingToolbar != null) {
                        popFrozen = false
                        inflateToolbarContent()
                    }
                    // Without animation the bar snaps straight to whatever scroll state it missed
                    // while frozen.
                    applyScrollState(scrollStateListener.scrollState.value, animate = false)
                }
            }
        }
    }

    override fun applyLayout(@LayoutRes layoutResId: Int, resetCustomColor: Boolean) {
        // The resource is stored even when it is deferred, so a later inflation always uses the
        // latest request.
        layoutRes = layoutResId
        if (contextualPopFreezeController.isFrozen) {
            popFrozen = true
            // The custom color is still cleared during a freeze, so the deferred recolor falls
            // back to the primary color.
            if (resetCustomColor) setCustomColor(null)
            return
        }
        if (collapsingToolbar != null) inflateToolbarContent()
        if (resetCustomColor) setCustomColor(null)
        applyScrollState(scrollStateListener.scrollState.value, animate = false)
    }

    override fun setCustomColor(@ColorInt color: Int?) {
        customColor = color
    }

    override fun setColorListener(listener: ((Int) -> Unit)?) {
        colorListener = listener
    }

    override fun setToolbarViews(views: Sequence<View>?) {
        toolbarViews = views
    }

    override fun expandAppBarDelayed() {
        // After 200 ms, this acts on whatever appBarLayout exists at that moment and does nothing
        // if it is null.
        MainThreadPoster.postDelayed({ expandAppBar() }, 200L)
    }

    override fun collapseAppBarDelayed() {
        MainThreadPoster.postDelayed({ collapseAppBar() }, 200L)
    }

    fun setToolbarElevation(elevation: Float) {
        val layout = appBarLayout ?: run {
            pendingElevation = elevation

            return
        }
        // Once applied, the pending value is dropped so inflateToolbarContent does not apply it
        // again.
        ViewUtils.doAfterLayout(layout) { layout.elevation = elevation }
        pendingElevation = null
    }

    private fun collapseAppBar() {
        appBarLayout?.setExpanded(false, true)
    }

    private fun expandAppBar() {
        appBarLayout?.setExpanded(true, true)
    }

    /**
     * For ScrolledTop, the background goes from backgroundColor to the custom or primary color and
     * the text goes from labelColor to white, with dark status bar icons unless edge-to-edge is
     * on. ScrolledDown reverses both transitions. Any other state leaves colors untouched.
     */
    private fun applyScrollState(state: FeedScrollState, animate: Boolean) {
        val views = toolbarViews ?: return
        when (state) {
            FeedScrollState.ScrolledTop -> {
                animateColors(views, backgroundColor, resolveColorOverride(), labelColor, Color.WHITE, animate)
                if (!FeatureFlags.isEdgeToEdge) activity.setLightStatusBars(false)
            }
            FeedScrollState.ScrolledDown -> {
                animateColors(views, resolveColorOverride(), backgroundColor, Color.WHITE, labelColor, animate)
                if (!FeatureFlags.isEdgeToEdge) activity.setLightStatusBars(true)
            }
            else -> Unit
        }
    }

    private fun animateColors(
        views: Sequence<View>,
        @ColorInt backgroundStart: Int,
        @ColorInt backgroundEnd: Int,
        @ColorInt textStart: Int,
        @ColorInt textEnd: Int,
        animate: Boolean
    ) {
        animateColor(backgroundStart, backgroundEnd, animate) {
            views.applyBackgroundColor(it)
        }
        // Set to the target color right away, before any animation finishes, so readers see the
        // end state.
        currentColor = backgroundEnd
        animateColor(textStart, textEnd, animate) {
            views.applyTextColor(it)
        }
    }

    private fun Sequence<View>.applyBackgroundColor(@ColorInt color: Int) {
        activity.setSystemBarsColor(color)
        appBarLayout?.setBackgroundColor(color)
        // This also paints every direct child of the collapsing toolbar, including the inflated
        // root, not just the sequence.
        collapsingToolbar?.let { it.children }?.forEach { it.setBackgroundColor(color) }
        forEach { it.setBackgroundColor(color) }
    }

    private fun Sequence<View>.applyTextColor(@ColorInt color: Int) {
        forEach { view ->
            when (view) {
                is TextView -> view.setTextColor(color)
                is ImageView -> view.setColorFilter(color)
            }
        }
        // The listener receives every text color that animateColor passes in, not only the final
        // one.
        colorListener?.invoke(color)
    }

    private fun resolveColorOverride(): Int = customColor ?: primaryColor

    private fun inflateToolbarContent() {
        // Clearing first keeps repeated applyLayout calls from stacking layouts inside the
        // toolbar.
        collapsingToolbar?.removeAllViews()
        LayoutInflater.from(activity).inflate(layoutRes, collapsingToolbar, true)

        // By this point onCreate has set appBarLayout, so a stored elevation is applied and then
        // cleared.
        pendingElevation?.let(::setToolbarElevation)
        // This replaces any sequence given to setToolbarViews: a ViewGroup root contributes its
        // direct children, and any other root contributes only itself. It becomes null if nothing
        // was inflated.
        toolbarViews = collapsingToolbar?.getChildAt(0)?.let {
            if (it is ViewGroup) it.children
            else sequenceOf(it)
        }
    }

    /**
     * CONTEXTUAL_NEWS_FEED and SECTION emit the same event, and taps in any unlisted section are
     * ignored.
     */
    private fun handleReselection() {
        when (tordenoContextProvider.layoutState) {
            TordenoContextSectionType.NEWS_FEED -> navigationDirector.emitTabFeedReselected(NewsFeedReselected)
            TordenoContextSectionType.BOOKMARK -> navigationDirector.emitTabFeedReselected(BookmarkReselected)
            TordenoContextSectionType.MENU -> navigationDirector.emitTabFeedReselected(MenuFeedReselected)
            TordenoContextSectionType.CONTEXTUAL_NEWS_FEED,
            TordenoContextSectionType.SECTION -> navigationDirector.emitTabFeedReselected(ContextualFeedReselected)
            TordenoContextSectionType.SHOWCASE -> navigationDirector.emitTabFeedReselected(ShowcaseReselected)
            TordenoContextSectionType.GAMES -> navigationDirector.emitTabFeedReselected(GamesFeedReselected)
            else -> Unit
        }
    }
}
