/*
 * Shows one section's feed list inside the menu, plus an optional donation banner. Dependencies
 * are injected in `onAttach`, and the layout is inflated in `onCreateView`. `onViewCreated` reads
 * the section id and screen origin from the arguments and asks the presenter to open that section.
 * On resume the list's scroll events are fed to the shared toolbar controller; on pause or view
 * destruction they stop. A boolean flag keeps that listener registered at most once.
 */
package jalvero.tordeno.menu.drawer.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.feed4.SectionMenuDonationView
import app.feed5.SupportToolbarContainerController
import app.links.LinkOrigin
import app.menu.section.SectionMenuPresenter
import browser.OpenWebBrowserHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import menuresources.SectionMenuResources
import databinding.SectionMenuFragmentBinding
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenContextualFeedAction.ScreenOrigin
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import showcase.FeatureFlagChecker
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import fragment.BaseFragment
import javax.inject.Inject

class SectionMenuFragment : BaseFragment(), HasAndroidInjector {
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var sectionMenuAdapterViewModel: SectionMenuPresenter

    @Inject
    lateinit var enabledFeatureConfiguration: FeatureFlagChecker

    @Inject
    lateinit var openWebBrowserHelper: OpenWebBrowserHelper

    @Inject
    lateinit var remoteConfigs: RemoteConfigurationValuesHelper

    @Inject
    lateinit var appEventBus: AppEventBus

    @Inject
    lateinit var toolbarContainerController: SupportToolbarContainerController

    private var binding: SectionMenuFragmentBinding? = null
    /**
     * Throws if read before `onCreateView` has set the binding.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Tracks whether `scrollStates` is currently registered on the list, so attach and detach stay
     * paired across resume, pause and view destruction.
     */
    private var decorationAttached = false
    private fun attachDecorations() {
        val recyclerView = this.recyclerView
        // Without a view there is no list, so nothing is attached and the flag stays false.
        if (recyclerView == null || decorationAttached) {
            return
        }

        recyclerView.addOnScrollListener(toolbarContainerController.scrollStates)
        // The controller is handed the list once right away, without waiting for a first scroll
        // event.
        toolbarContainerController.scrollStates.onRecyclerScrolled(recyclerView)

        decorationAttached = true
    }

    private fun detachDecorations() {
        val recyclerView = this.recyclerView
        if (recyclerView == null || !decorationAttached) {
            return
        }

        recyclerView.removeOnScrollListener(toolbarContainerController.scrollStates)
        decorationAttached = false
    }

    /**
     * Looked up on each access, so it is null whenever the fragment has no view.
     */
    private val recyclerView: RecyclerView?
        get() = view?.findViewById(SectionMenuResources.contextual_feed_recycler_view)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SectionMenuFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        detachDecorations()
        super.onDestroyView()
    }

    override fun onPause() {
        detachDecorations()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        attachDecorations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(SectionMenuResources.errorView).visibility = View.GONE

        // A missing id becomes "", which is blank, so no feed is opened below.
        val sectionId = arguments?.getString(BUNDLE_SECTION_ID_KEY) ?: ""
        // Without a stored origin, the section is opened as if from the menu.
        val screenOrigin = arguments?.getParcelable<ScreenOrigin>(BUNDLE_SCREEN_ORIGIN_KEY) ?: ScreenOrigin.MENU

        if (sectionId.isNotBlank()) {
            sectionMenuAdapterViewModel.openFeedForSection(
                sectionId,
                screenOrigin
            )
        }

        val donationNativeAdContainer =
            view.findViewById<ComposeView>(SectionMenuResources.section_menu_native_ad_container)
        // The donation banner appears only when `isPollsEnabled` is true; otherwise its container
        // is hidden.
        if (enabledFeatureConfiguration.isPollsEnabled()) {
            donationNativeAdContainer.visibility = View.VISIBLE
            donationNativeAdContainer.setContent {
                // The banner's title and click target both come from remote configuration values.
                SectionMenuDonationView(onDonationMenuViewClicked = { openWebPage() }, text = remoteConfigs.sectionDonationTitle)
            }
        } else {
            donationNativeAdContainer.visibility = View.GONE
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    fun scrollToTop() {
        // Does nothing when there is no view.
        recyclerView?.smoothScrollToPosition(0)
    }

    private fun openWebPage() {
        openWebBrowserHelper.openUrl(
            LinkOrigin.MenuOrigin,
            remoteConfigs.sectionDonationUrl
        )
    }

    companion object {
        /**
         * These keys must match the ones `MenuFeedFragment` writes when it builds this fragment's
         * arguments.
         */
        private const val BUNDLE_SECTION_ID_KEY = "sectionId"
        private const val BUNDLE_SCREEN_ORIGIN_KEY = "screenOrigin"
    }
}
