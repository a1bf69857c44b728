/*
 * Holds the UI state for one Braze banner placement and exposes it as a read-only StateFlow.
 * showBanner records the placement id and starts two collectors: one mirrors the stored
 * show-placement preference into the state, and the other watches the service's tag flow and calls
 * loadBanner when the tags contain the placement id. loadBanner replaces any earlier load and
 * stores the banner's HTML and dismiss-button flag, or null. dismissBanner clears the banner and
 * notifies the service in the background. cancelJobs stops both job chains.
 */
package ad.feed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenSection
import app.article.PlacementBlock
import app.braze.BrazeManager2
import app.feed.viewmodel.FeedEventListener
import app.links.LinkOrigin
import com.braze.models.Banner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.service.PreferenceServiceImpl

class BannerViewModel(
    private val customerEngagementService: BrazeManager2,
    private val preferenceService: PreferenceServiceImpl,
    private val urlController: DeeplinkHandler
) : ViewModel(), FeedEventListener {

    /**
     * Parent of both collectors started by showBanner; each call cancels and replaces it, so only
     * the latest placement is observed.
     */
    private var feedJob: Job? = null
    /**
     * Only the newest load runs; cancelling the previous one stops a slower, stale result from
     * overwriting the state.
     */
    private var bannerJob: Job? = null

    /**
     * Starts with an empty placement id and no banner; showPlacement begins from the preference's
     * current value.
     */
    private val bannerStateFlow = MutableStateFlow(
        BannerState(
            placementId = "",
            showPlacement = preferenceService.isShowBrazeBannerPlacement,
            banner = null
        )
    )
    val bannerFlow = bannerStateFlow.asStateFlow()

    fun dismissBanner() {
        // Acts only while a banner is shown. The state is cleared at once, without waiting for the
        // service call launched just before.
        bannerStateFlow.value.let {
            if (it.banner != null) {
                viewModelScope.launch {
                    customerEngagementService.updateUser(it.placementId)
                }
                bannerStateFlow.update { state -> state.copy(banner = null) }
            }
        }
    }

    fun openDeepLink(uri: Uri) {
        urlController.handleDeeplink(
            LinkOrigin.IgnoredOrigin,
            Intent(Intent.ACTION_VIEW, uri),
            true
        )
    }

    fun cancelJobs() {
        feedJob?.cancel()
        bannerJob?.cancel()
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
        // no-op
    }

    fun showBanner(model: PlacementBlock, visible: Boolean) {
        bannerStateFlow.update { it.copy(placementId = model.placementId) }

        feedJob?.cancel()
        feedJob = viewModelScope.launch {
            launch {
                preferenceService.observeShowBrazeBannerPlacement()
                    .distinctUntilChanged()
                    .collectLatest { showPlacement ->
                        bannerStateFlow.update { it.copy(showPlacement = showPlacement) }
                    }
            }
            launch {
                // collectLatest restarts on each new tag set, and a load starts only when this
                // placement's id is among the tags.
                customerEngagementService.scope.collectLatest { tags ->
                    if (tags.contains(model.placementId)) loadBanner(model.placementId)
                }
            }
        }
    }

    private fun loadBanner(placementId: String) {
        bannerJob?.cancel()
        bannerJob = viewModelScope.launch {
            // A null result clears any banner shown earlier rather than keeping it.
            val banner: Banner? = customerEngagementService.clearUser(placementId)
            bannerStateFlow.update {
                it.copy(
                    placementId = placementId,
                    banner = if (banner != null) {
                        LoadedBanner(
                            html = banner.html,
                            hasDismissButton = banner.getBooleanProperty("dismissButton") == true
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }

    data class LoadedBanner(
        val html: String,
        val hasDismissButton: Boolean
    )

    data class BannerState(
        val placementId: String,
        val showPlacement: Boolean,
        val banner: LoadedBanner?,
    )

    private companion object
}
