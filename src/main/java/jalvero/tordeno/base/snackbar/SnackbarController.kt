/*
 * Shows an indefinite offline snackbar while the network is down, driven by the
 * NavigationDirector's global and feed event streams. Subscriptions start at the activity's
 * onCreate and are cleared at onDestroy. NetworkDown records the state and shows the snackbar,
 * NetworkUp hides it, and feed selection or a filter change while offline shows it again. The
 * snackbar is built lazily in the first CoordinatorLayout of the window's view tree, styled once,
 * and re-anchored above a visible bottom navigation on each show.
 */
package jalvero.tordeno.base.snackbar

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.KClass
import jalvero.tordeno.base.FeedEvent
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.FeedSelectedEvent
import jalvero.tordeno.base.FilterChanged
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NetworkDown
import jalvero.tordeno.base.NetworkUp
import ca.brideria.android.lapressemobile.R
import io.reactivex.rxjava3.kotlin.addTo
import app.android.dpToPx
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SnackbarController(
    private val activity: FragmentActivity,
    private val navigationDirector: NavigationDirector) {

    companion object

    /**
     * The single live instance; null after hideSnackbar, so the next show builds and styles a new
     * one.
     */
    private var snackbar: Snackbar? = null
    private val disposables = CompositeDisposable()
    /**
     * Starts true, so feed events before any NetworkDown show nothing.
     */
    private var networkAvailable = true

    init {
        val lifecycle = activity.lifecycle

        lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                subscribeToEvents()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                clearDisposables()
            }
        })
    }

    private fun hideSnackbar() {
        // The reference is dropped whether or not it was shown.
        snackbar?.takeIf { it.isShown }?.dismiss()
        snackbar = null
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    private fun View.findBottomNavigation(): View? {
        return findViewOfType(BottomNavigationView::class)
    }

    private fun View.findCoordinatorLayout(): View? {
        return findViewOfType(CoordinatorLayout::class)
    }

    /**
     * Depth-first, preferring this view, then children in index order. Because map is eager, every
     * child subtree is searched before the first non-null result is picked.
     */
    private fun View.findViewOfType(kClass: KClass<*>): View? = when {

        kClass.isInstance(this) -> this
        this is ViewGroup -> (0 until childCount)
            .map { getChildAt(it).findViewOfType(kClass) }
            .find { it != null }
        else -> null
    }

    /**
     * Does nothing when the window has no BottomNavigationView. The cast relies on the snackbar
     * sitting in a CoordinatorLayout, which showSnackbar ensures by passing one to make.
     */
    private fun applyLayoutParams(snackbar: Snackbar?) {
        snackbar?.let { nonNullSnackbar ->

            val view = activity.window.decorView.rootView

            view.findBottomNavigation()?.let { bottomNavigation ->

                val params = nonNullSnackbar.view.layoutParams as CoordinatorLayout.LayoutParams

                // Re-evaluated on every show, so a navigation bar hidden or shown since creation
                // is taken into account.
                if(bottomNavigation.visibility == View.VISIBLE) {
                    params.anchorId = bottomNavigation.id
                    params.anchorGravity = Gravity.TOP
                    params.gravity = Gravity.TOP
                } else {
                    params.anchorId = View.NO_ID
                    params.anchorGravity = Gravity.NO_GRAVITY
                    params.gravity = Gravity.BOTTOM
                }

                params.setMargins(0, 0, 0, 0)

                // The pixel value is truncated by toInt.
                val padding = dpToPx(10, activity).toInt()
                nonNullSnackbar.view.setPadding(padding, 0, padding, 0)

                nonNullSnackbar.view.layoutParams = params
            }
        }
    }

    private fun showSnackbar(message: String) {
        // If no CoordinatorLayout is found, snackbar stays null and nothing is shown.
        if(snackbar == null) {
            val view = activity.window.decorView.rootView

            view.findCoordinatorLayout()?.let { coordinatorLayout ->

                snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE).also {
                    styleSnackbar(it)
                    applyLayoutParams(it)
                }
            }
        }

        // A new snackbar gets its layout params twice, once at creation and again here.
        snackbar?.takeIf { !it.isShown }?.let {
            applyLayoutParams(snackbar)
            it.show()
        }
    }

    private fun subscribeToEvents() {
        navigationDirector.globalEvents()
            .subscribe { event: GlobalEvent ->
                when (event) {
                    // Network
                    is NetworkUp -> {
                        networkAvailable = true
                        hideSnackbar()
                    }

                    is NetworkDown -> {
                        networkAvailable = false

                        activity.getString(R.string.all_offline_message).let {
                            showSnackbar(it)
                        }
                    }

                    // Feed
                    is FeedReselectedEvent, is FeedSelectedEvent -> {
                        // Hiding first nulls the reference, forcing a fresh snackbar built and
                        // anchored against the current view tree.
                        if(!networkAvailable) {
                            hideSnackbar()

                            activity.getString(R.string.all_offline_message).let {
                                showSnackbar(it)
                            }
                        }
                    }
                }
            }
            .addTo(disposables)

        navigationDirector.feedEvents()
            .subscribe { event: FeedEvent ->
                when(event) {
                    is FilterChanged -> {
                        // Unlike feed selection, this does not hide first, so a snackbar already
                        // shown stays as it is.
                        if(!networkAvailable) {

                            activity.getString(R.string.all_offline_message).let {
                                showSnackbar(it)
                            }
                        }
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * The message text gets 14sp and the action text 16sp, both with the same font and color.
     */
    private fun styleSnackbar(snackbar: Snackbar?) {
        snackbar?.apply {
            view.setBackgroundColor(activity.getColor(R.color.snackbar_background))

            val font = ResourcesCompat.getFont(activity, p30.R.font.app_font)!!

            view.let { snackbarLayout ->

                snackbarLayout.findViewById<TextView>(R.id.snackbar_text).let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    it.typeface = font
                    it.setTextColor(activity.getColor(R.color.snackbar_text))
                }

                snackbarLayout.findViewById<TextView>(R.id.snackbar_action).let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    it.typeface = font
                    it.setTextColor(activity.getColor(R.color.snackbar_text))
                }
            }
        }
    }
}
