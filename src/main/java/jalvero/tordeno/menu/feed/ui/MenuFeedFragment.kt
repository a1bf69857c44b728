/*
 * The menu tab's feed screen: it sets the toolbar title and hosts a `SectionMenuFragment` in its
 * contextual-feed container. Optional section id and screen origin arguments are forwarded to that
 * child fragment. Each reselection scrolls the child's list to the top. Becoming active reports
 * the menu selection to the navigation director.
 */
package jalvero.tordeno.menu.feed.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.toolbar.FeedToolbarController
import app.toolbar2.ToolbarViewModel
import contextualfeed.ContextualFeedViewIds
import feedresources.FeedTrackingKeys
import feed.FeedViewModel
import menuresources.SectionStrings
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.MenuFeedReselected
import jalvero.tordeno.base.MenuSelected
import jalvero.tordeno.base.OpenContextualFeedAction.ScreenOrigin
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment
import remoteimage.StyleIds
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject

class MenuFeedFragment : BaseFeedFragment<FeedViewModel, ToolbarViewModel>() {
    @Inject
    lateinit var feedToolbarController: FeedToolbarController

    /**
     * Reading this property has a side effect: it scrolls the hosted section list to the top, or
     * does nothing if no `SectionMenuFragment` is in the container. It then always returns
     * `MenuFeedReselected`.
     */
    override val reselectedEvent: FeedReselectedEvent
        get() {
            val fragment = childFragmentManager.findFragmentById(
                ContextualFeedViewIds.contextual_feed_container_fragment
            ) as? SectionMenuFragment
            fragment?.scrollToTop()

            return MenuFeedReselected
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // Applies the toolbar layout before the base class builds the view.
        toolbarContainerController.applyLayout(FeedTrackingKeys.TOOLBAR_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        if (active) {
            // Only the transition to active emits the selection; deactivation emits nothing.
            navigationDirector.emitFeedSelected(MenuSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the toolbar controller as a view listener before the view exists.
        addViewListener(feedToolbarController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag is treated as not opened from a deeplink.
        feedViewModel.setFromDeeplink(arguments?.getBoolean(OPEN_WITH_DEEPLINK) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The whole view setup, including the base call, runs as the block given to
        // `runWhenUnfrozen`.
        runWhenUnfrozen {
            super.onViewCreated(view, savedInstanceState)

            val context: Context? = view.context
            if (context != null) {
                val toolbarStateHolder = toolbarViewModel.toolbarStateHolder
                toolbarStateHolder.setTitle(
                    getString(SectionStrings.menu_title),
                    ResourcesCompat.getFont(
                        context,
                        StyleIds.menu_title_font
                    )
                )
                // The subtitle is shown only together with the menu title, after the context
                // check.
                toolbarStateHolder.showSubtitle()
            }

            // A child already in the container, for example one restored by the fragment manager,
            // is kept, so the section fragment is never added twice.
            if (childFragmentManager.findFragmentById(ContextualFeedViewIds.contextual_feed_container_fragment) == null) {
                val fragment = SectionMenuFragment()
                val bundle = Bundle()
                val args = arguments

                if (args != null) {
                    // Only the keys that are present are copied, so the child otherwise falls back
                    // to its own defaults: no section opened and the menu origin.
                    val sectionId = args.getString(BUNDLE_SECTION_ID_KEY)
                    if (sectionId != null) {
                        bundle.putString(BUNDLE_SECTION_ID_KEY, sectionId)
                    }
                }

                val screenOrigin = args?.getParcelable<ScreenOrigin>(BUNDLE_SCREEN_ORIGIN_KEY)
                if (screenOrigin != null) {
                    bundle.putParcelable(BUNDLE_SCREEN_ORIGIN_KEY, screenOrigin)
                }

                fragment.arguments = bundle

                childFragmentManager.beginTransaction()
                    .replace(ContextualFeedViewIds.contextual_feed_container_fragment, fragment)
                    .commit()
            }
        }
    }

    companion object {
        /**
         * These keys are duplicated in `SectionMenuFragment` and must stay identical there.
         */
        private const val BUNDLE_SECTION_ID_KEY = "sectionId"
        private const val BUNDLE_SCREEN_ORIGIN_KEY = "screenOrigin"
        private const val OPEN_WITH_DEEPLINK = "openWithDeeplink"
    }
}
