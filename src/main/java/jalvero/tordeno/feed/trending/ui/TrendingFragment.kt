/*
 * Hosts the trending screen: a ViewPager tied to a TabLayout, with the today feed at index 0 and
 * the weekly feed at index 1. Each page change sends the matching selected event to the navigation
 * director, marks only the shown child feed active and bolds its tab label. Reselection events
 * from the director are narrowed to TrendingReselected and turned into the reselected event for
 * the current page. While the view exists, the toolbar's elevation moves onto the tabs;
 * onDestroyView puts it back and drops the reselection subscription.
 */
package jalvero.tordeno.feed.trending.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import fragment.BaseFragment
import design.R as DesignR
import feed.R as FeedR
import javax.inject.Inject
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.TrendingReselected
import jalvero.tordeno.base.TrendingTodayReselected
import jalvero.tordeno.base.TrendingTodaySelected
import jalvero.tordeno.base.TrendingWeeklyReselected
import jalvero.tordeno.base.TrendingWeeklySelected
import jalvero.tordeno.feed.ui.BaseFeedFragment
import ui.systembars.SystemBars
import jalvero.tordeno.app.home.toolbar.ToolbarContainerController
import trending.R as TrendingR
import trendingbinding.FragmentTrendingBinding
import trendingfeed.TabContainerController
import trendingfeed.TrendingFragmentAdapter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class TrendingFragment : BaseFragment() {
    // Two sub fragments: Trending today and Trending weekly
    private val subscriptions = CompositeDisposable()
    /**
     * Source of feed reselection events and receiver of the per-tab selected and reselected
     * events.
     */
    @Inject lateinit var navigationDirector: NavigationDirector
    @Inject lateinit var tabContainerController: TabContainerController
    @Inject lateinit var toolbarContainerController: ToolbarContainerController
    /**
     * Toolbar elevation captured in onCreateView; it stays null until then and is given back to
     * the toolbar in onDestroyView.
     */
    private var elevation: Float? = null

    /**
     * Here injection runs after super.onAttach; the injected fields are first read in
     * onCreateView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Tab container state is stored in the same Bundle as the fragment's own state.
        tabContainerController.saveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        tabContainerController.restoreInstanceState(savedInstanceState)
    }

    /**
     * Treats the TabLayout's first child as the tab strip, then walks each tab view's children.
     * TextViews in the tab at tabSelectedIndex get the bold font and all others get regular.
     * Example: index 1 leaves tab 0 regular and tab 1 bold. Does nothing while view is null.
     */
    private fun updateTabTypefaces(tabSelectedIndex: Int) {
        view?.let { container ->
            val tabs = container.findViewById<TabLayout>(TrendingR.id.trending_tabs)
            val tabStrip = tabs.getChildAt(0) as ViewGroup
            for (j in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(j) as ViewGroup
                for (i in 0 until tabView.childCount) {
                    val tabViewChild = tabView.getChildAt(i)
                    if (tabViewChild is TextView) {
                        when (j) {
                            tabSelectedIndex -> tabViewChild.typeface = ResourcesCompat.getFont(requireContext(), DesignR.font.bold)
                            else -> tabViewChild.typeface = ResourcesCompat.getFont(requireContext(), DesignR.font.regular)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentTrendingBinding.inflate(inflater, container, false)

        val adapter = TrendingFragmentAdapter(childFragmentManager, inflater.context, binding.trendingViewpager)

        binding.trendingViewpager.adapter = adapter
        binding.trendingViewpager.offscreenPageLimit = 2 // Keep the 2 trending tabs alive
        binding.trendingTabs.setupWithViewPager(binding.trendingViewpager)

        // On every page change it sends the selected event, then flips the active flags, then
        // restyles the tabs.
        binding.trendingViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                dispatchSelected(position)
                updateAdapterSelection(position, adapter)
                updateTabTypefaces(position)
            }
        })

        // Select the second tab if necessary
        arguments?.let {
            // The listener is already registered here, but updateTabTypefaces does nothing while
            // view is still null, so onViewCreated applies the typefaces.
            if (it.getBoolean(EXTRA_GO_TO_WEEKLY_TRENDING)) {
                binding.trendingViewpager.currentItem = TAB_WEEKLY_INDEX
            }
        }

        // Filters to TrendingReselected and casts; the tab to reselect is read from the pager when
        // each event arrives.
        val reselectedSubscription = navigationDirector.feedReselectedEvents()
            .filter(TrendingReselectedFilter)
            .map(TrendingReselectedCaster)
            .subscribe { dispatchReselected(binding.trendingViewpager.currentItem) }
        reselectedSubscription.addTo(subscriptions)

        toolbarContainerController.setToolbarLayout(FeedR.layout.toolbar_trending)
        // Saved before zeroing, so the same value can go to the tabs and later back to the
        // toolbar.
        elevation = toolbarContainerController.getElevation()
        toolbarContainerController.setElevation(0f)
        elevation?.let {
            binding.trendingTabs.setElevation(it)
        }

        activity?.let {
            // The status bar takes the tab background color so it matches the tabs.
            SystemBars.setStatusBarColor(it, resources.getColor(DesignR.color.tab_background, null))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the selected event for the shown page on every resume, so returning to this
        // screen reports the current tab again.
        dispatchSelected(requireView().findViewById<ViewPager>(TrendingR.id.trending_viewpager).currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite usable for the next onCreateView.
        subscriptions.clear()
        elevation?.let {
            toolbarContainerController.setElevation(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without saved state, the current feed fragment is activated manually.
        if (savedInstanceState == null) {
            getCurrentFeedFragment()?.setActive(true)
        }
        // Tabs get their typefaces once the view exists, covering both the initial page and a
        // start on the weekly tab.
        updateTabTypefaces(view.findViewById<ViewPager>(TrendingR.id.trending_viewpager).currentItem)
    }

    /**
     * Returns null without a view or pager; otherwise asks the adapter for the fragment at the
     * current index.
     */
    fun getCurrentFeedFragment(): BaseFeedFragment<*, *>? {
        view?.let { view ->
            view.findViewById<ViewPager>(TrendingR.id.trending_viewpager)?.let {
                return (it.adapter as TrendingFragmentAdapter).getFeedFragment(it.currentItem)
            }
        }
        return null
    }

    /**
     * Positions other than 0 and 1 send nothing.
     */
    private fun dispatchSelected(position: Int) {
        when (position) {
            TAB_TODAY_INDEX -> navigationDirector.onFeedSelected(TrendingTodaySelected)
            TAB_WEEKLY_INDEX -> navigationDirector.onFeedSelected(TrendingWeeklySelected)
        }
    }

    /**
     * Only the fragment at position is active; for position 1, fragment 0 gets false and fragment
     * 1 gets true.
     */
    private fun updateAdapterSelection(position: Int, adapter: TrendingFragmentAdapter) {
        for (i in 0 until adapter.count) {
            adapter.getFeedFragment(i).setActive(position == i)
        }
    }

    private fun dispatchReselected(position: Int) {
        when (position) {
            TAB_TODAY_INDEX -> navigationDirector.onFeedReselected(TrendingTodayReselected)
            TAB_WEEKLY_INDEX -> navigationDirector.onFeedReselected(TrendingWeeklyReselected)
        }
    }

    companion object {
        /**
         * Boolean argument key; when true, onCreateView opens on the weekly tab.
         */
        private const val EXTRA_GO_TO_WEEKLY_TRENDING = "goToWeeklyTrending"
        private const val TAB_TODAY_INDEX = 0
        private const val TAB_WEEKLY_INDEX = 1

        /**
         * Matches by type, so only the TrendingReselected singleton passes.
         */
        private val TrendingReselectedFilter: (Any) -> Boolean = { it is TrendingReselected }

        private val TrendingReselectedCaster: (Any) -> TrendingReselected = { it as TrendingReselected }
    }
}
