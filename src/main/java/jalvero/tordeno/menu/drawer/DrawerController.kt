/*
 * Controls the start-side drawer of an activity and reports opens and closes for tracking. On the
 * activity's onCreate it finds the DrawerLayout and subscribes to three streams: filter changes
 * close the drawer, open requests open it as from the button, and application-state updates set
 * the swipe lock. openSource records how the next open was started; the open methods set it and
 * the drawer listener reads and resets it. Subscriptions go through the delegated disposer, which
 * is disposed on onDestroy.
 */
package jalvero.tordeno.menu.drawer

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import menu.R
import navigation.DrawerOpenSource
import navigation.PageType
import jalvero.tordeno.base.DrawerMenuOpenRequest
import jalvero.tordeno.base.FilterChanged
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.menu.drawer.view.SectionMenuRecyclerView
import rx.bridge.SubscribeBridge as Disposer

class DrawerController(
    private val navigationDirector: NavigationDirector,
    disposer: Disposer,
    tordenoContextProvider: TordenoContextProvider,
    private val activity: FragmentActivity
) : Disposer by disposer {

    /**
     * Assigned in onCreate, so closeDrawerIfOpen and both open methods throw if called before
     * that.
     */
    private lateinit var drawer: DrawerLayout

    /**
     * Any open not started by one of the open methods is reported as from the left edge.
     */
    private var openSource: DrawerOpenSource =
        DrawerOpenSource.FROM_LEFT_EDGE

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                drawer = activity.findViewById(R.id.activity_drawerlayout) as DrawerLayout

                // Observed on the main thread because the handler touches the drawer view.
                navigationDirector.feedObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { it is FilterChanged }
                    .subscribeSuccess {
                        drawer.closeDrawer(GravityCompat.START)
                    }

                navigationDirector.getGlobalEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { it is DrawerMenuOpenRequest }
                    .subscribeSuccess {
                        openDrawerFromButton()
                    }

                drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                    override fun a(drawerView: View) {
                        // Deeplink opens are already tracked in openDrawerFromDeeplink
                        if (openSource != DrawerOpenSource.FROM_DEEPLINK) {
                            navigationDirector.trackDrawerOpened(openSource)
                        }
                        // The reset runs for every source, including deeplink, so a later swipe is
                        // not reported with a stale source.
                        openSource = DrawerOpenSource.FROM_LEFT_EDGE
                    }

                    override fun b(drawerView: View) {
                        navigationDirector.trackDrawerClosed()
                    }
                })

                tordenoContextProvider.applicationState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeSuccess {
                        drawer.let {
                            // The drawer can only be swiped open on the news feed without an overlay
                            it.setDrawerLockMode(
                                if (tordenoContextProvider.isOverlayShown() || tordenoContextProvider.pageType() != PageType.NEWS_FEED) {
                                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                                } else {
                                    DrawerLayout.LOCK_MODE_UNLOCKED
                                }
                            )
                        }
                    }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Ends the subscriptions made in onCreate, so their handlers stop touching the
                // drawer once the activity is destroyed.
                this@DrawerController.dispose()
            }
        })
    }

    /**
     * Returns whether the drawer was open before the call, which tells the caller whether anything
     * was closed.
     */
    fun closeDrawerIfOpen(): Boolean {
        val drawerOpen = drawer.isDrawerOpen(GravityCompat.START)

        if (drawerOpen) {
            drawer.closeDrawer(GravityCompat.START)
        }

        return drawerOpen
    }

    /**
     * Tracks the open here because the drawer listener skips deeplink opens; the menu list is
     * scrolled to its first item before the drawer opens.
     */
    fun openDrawerFromDeeplink() {
        openSource = DrawerOpenSource.FROM_DEEPLINK

        activity.findViewById<SectionMenuRecyclerView>(R.id.concrete_cryptkeeperWidget_videoPlayerContainer).scrollToPosition(0)

        drawer.openDrawer(GravityCompat.START)

        navigationDirector.trackDrawerOpened(openSource)
    }

    fun openDrawerFromButton() {
        // No tracking here: the drawer listener reads FROM_BUTTON when the open completes, tracks
        // it, then resets the source.
        openSource = DrawerOpenSource.FROM_BUTTON

        drawer.openDrawer(GravityCompat.START)
    }
}
