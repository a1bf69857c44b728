/*
 * Backs one feed ad slot. It keeps the bound AdPost, fetches the prefetched response for that
 * slot's index and turns it into an AdState: a BriveLin creative parsed from JSON, a mapped custom
 * native ad or a standard ad. Collectors started in init follow card events, the prefetch
 * service's per-index map and forced feed refreshes. The map and refresh paths push strings into
 * feedRefreshEvents for the bound position, so they only match a slot after bindFeedItem has run.
 * lastAdResponse and impressionRecorded are shared by requestAd, the click method and the
 * impression method.
 */
package ad.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adholder.AdObjectModel
import app.ads.AdResponse
import app.ads.CustomTargetingHelper
import app.ads.NativeFormatAdResponse
import app.ads.StandardAdResponse
import app.article.AdPost
import app.di.factories.AdPrefetchManager
import app.feed.nativead.FeedNativeCustomAdMapper
import app.feed.nativead.FeedNativeCustomAdModel
import app.feed.player.PlayerPostVisibility
import app.feed.seen.FeedVisibilityConfiguration
import app.feed.seen.defaultVisibilityCheckConfig
import app.feed.viewmodel.FeedItemComponent
import app.util.Logger
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardShown
import jalvero.tordeno.base.FeedForceRefreshed
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.starship.core.brivelin.data.model.AdGllifModelResponseDO
import jalvero.starship.core.ui.module.ad.provider.AdFailToLoadException
import starship.json.PolymorphicGsonConfig

class BriveLinFeedViewModel(
    private val removeConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val navigationDirector: AppEventBus,
    private val prefetchAdService: AdPrefetchManager,
    private val customTargetingHelper: CustomTargetingHelper
) : ViewModel(), FeedItemComponent {

    companion object

    /**
     * Built once and reused in the initial State and in every State that buildNativeAd emits.
     */
    private val adConfiguration = FeedVisibilityConfiguration(
        visibilityCheckConfig = defaultVisibilityCheckConfig,
        videoVisibilityCheckConfig = PlayerPostVisibility.defaultConfig
    )

    private val nativeAdMapper = FeedNativeCustomAdMapper()

    private val adStateFlow = MutableStateFlow(State.createAdState())
    val adStateFlowReadOnly = adStateFlow.asStateFlow()

    private val cardStateFlow = MutableStateFlow(BriveLinState.createCardState())
    val cardStateFlowReadOnly = cardStateFlow.asStateFlow()

    /**
     * With replay set to 1, a collector that subscribes after an emission still receives the most
     * recent value.
     */
    private val feedRefreshEvents = MutableSharedFlow<String>(
        replay = 1
    )
    val feedRefreshEventsFlow = feedRefreshEvents.asSharedFlow()

    /**
     * Stays null until bindFeedItem runs, so getAdPosition returns null before then.
     */
    private var feedItemModel: AdPost? = null

    private var lastAdResponse: AdResponse? = null
    /**
     * Tied to lastAdResponse and cleared in requestAd whenever a different response object is
     * stored.
     */
    private var impressionRecorded = false

    // Custom format ids that are rendered as BriveLin creatives
    private val supportedFormats by lazy {
        // Read once on first use. If the configuration is null the set is empty, so no native
        // response takes the BriveLin path.
        removeConfigurationValuesHelper.adRenderingConfiguration?.supportedFormats.orEmpty()
    }

    data class BriveLinState(
        val isCardOpened : Boolean
    ) {
        companion object
    }

    data class State(
        val nativeAdModel: FeedNativeCustomAdModel,
        val configuration: FeedVisibilityConfiguration,
        val isFeedForeground: Boolean
    ) {
        companion object
    }

    /**
     * All three collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            navigationDirector.cardFlow.filterIsInstance<CardEvent>().collect(CardEventCollector())
        }

        viewModelScope.launch {
            prefetchAdService.adSizesByIndex.collect(MapCollector())
        }

        viewModelScope.launch {
            navigationDirector.feedFlow.filterIsInstance<FeedForceRefreshed>()
                .collect(FeedRefreshCollector())
        }
    }

    /**
     * Drops the prefetched ad for the bound index if there is one. It then emits an empty string
     * even when no item is bound, so observers are still told to reload.
     */
    private fun resetAdSlot() {
        getAdPosition()?.let {
            prefetchAdService.clearAdForIndex(it)
        }
        feedRefreshEvents.tryEmit("")
    }

    private fun getAdPosition(): Int? {
        return feedItemModel?.ad?.adPosition?.index
    }

    private fun BriveLinState.Companion.createCardState(): BriveLinState {
        return BriveLinState(false)
    }

    private fun State.Companion.createAdState(): State {
        return State(FeedNativeCustomAdModel(), adConfiguration, true)
    }

    /**
     * Besides storing the item, this replays any value already in the prefetch map for its index,
     * because MapCollector only reacts to later map changes. It returns this so calls can be
     * chained.
     */
    fun bindFeedItem(adFeedItemModel: AdPost): BriveLinFeedViewModel {
        feedItemModel = adFeedItemModel
        prefetchAdService.adSizesByIndex.value[getAdPosition()]?.let {
            feedRefreshEvents.tryEmit(it)
        }
        return this
    }

    /**
     * True only when the title text exists and contains a non-whitespace character. A missing item
     * or title counts as no text.
     */
    fun hasAdText(): Boolean {
        return !(feedItemModel?.title?.text.isNullOrBlank())
    }

    /**
     * Only native responses forward the click. Standard responses and a missing response do
     * nothing.
     */
    fun performAssetClick(assetName: String) {
        val response = lastAdResponse
        if (response is NativeFormatAdResponse) {
            response.nativeAd.performClick(assetName)
        }
    }

    fun recordImpressionIfVisible(visible: Boolean) {
        if (!visible) return
        val response = lastAdResponse
        // The impression is recorded at most once per response and only for native responses;
        // requestAd resets the flag when a new response arrives.
        if (response is NativeFormatAdResponse && !impressionRecorded) {
            impressionRecorded = true
            response.nativeAd.recordImpression()
        }
    }

    /**
     * Despite the name, this only opens the MobileAds debug menu, and only in debug mode when the
     * bound item has a unit id.
     */
    fun initializeMobileAds(context: Context) {
        if (customTargetingHelper.debugMode) {
            feedItemModel?.ad?.creative?.unitId?.let { adUnitId ->
                MobileAds.openDebugMenu(context, adUnitId)
            }
        }
    }

    /**
     * Makes up to three lookups (attempts 0, 1 and 2) with a 1000 ms delay after each null result.
     * If all three return null, the call ends after about 3 s with AdNotLoaded.
     */
    internal suspend fun requestAd(
        adObject: AdObjectModel
    ): AdState = withContext(Dispatchers.Default) {
        try {
            for (attempt in 0..2) {
                Logger.logInfo("Requesting ad, attempt #$attempt")
                val response = prefetchAdService.getAdResponseForIndex(adObject)
                if (response != null) {
                    // Compares identity, so getting the same response object again does not allow
                    // a second impression.
                    if (response !== lastAdResponse) impressionRecorded = false
                    lastAdResponse = response
                    return@withContext buildNativeAd(response)
                }
                delay(1000)
            }

            AdState.AdNotLoaded(
                "Feed AdViewHolder Exception while requesting ad. "
            )
        } catch (e: AdFailToLoadException) {
            // Listed before the generic Exception branch so the load failure code and message are
            // kept in the state text.
            AdState.AdNotLoaded(
                "Feed AdViewHolder Exception while requesting ad.  ${e.code} / ${e.message}"
            )
        } catch (e: Exception) {
            AdState.AdNotLoaded(
                "Unknown error when requesting the ad :  ${e.message}"
            )
        }
    }

    fun onRefresh() {
        resetAdSlot()
    }

    /**
     * Picks the result from the response type. For native responses, the custom format id decides
     * between the BriveLin JSON path and the mapper path.
     */
    private suspend fun buildNativeAd(response: AdResponse): AdState {
        return when (response) {
            is NativeFormatAdResponse -> {
                if (supportedFormats.contains(response.nativeAd.getCustomFormatId())) {
                    // runCatching turns JSON parse errors into a failure. If getText returns null,
                    // the result is a successful null, so both cases end in the AdNotLoaded
                    // fallback below.
                    val briveLinModel = runCatching {
                        response.nativeAd.getText("JSON_Content")?.let { json ->
                            Logger.logInfo("JSON_Content: $json")
                            val dataModel = PolymorphicGsonConfig.getGson().fromJson(
                                json.toString(),
                                AdGllifModelResponseDO::class.java
                            )
                            AdState.BriveLinLoaded(
                                creativeKey = dataModel.creativeKey,
                                url = dataModel.creativePath,
                                htmlFileName = dataModel.entrypoint,
                                creativeContexts = dataModel.creativeContexts.orEmpty()
                            )
                        }
                    }

                    briveLinModel.onFailure {
                        Logger.logInfo("onFailure: ${it}")
                    }
                    return briveLinModel.getOrNull()
                        ?: AdState.AdNotLoaded("Error when assembling the Native format ad")
                } else {
                    // Only this path updates adStateFlow, and only when the mapper returns a
                    // model. A null mapping produces AdNotLoaded without touching the flow.
                    nativeAdMapper.map(response.nativeAd)?.let { customNativeAd ->
                        adStateFlow.emit(
                            State(
                                nativeAdModel = customNativeAd,
                                configuration = adConfiguration,
                                isFeedForeground = true
                            )
                        )
                        AdState.AdNativeLoaded(customNativeAd)
                    } ?: AdState.AdNotLoaded("Error when assembling the Native format ad")
                }
            }
            is StandardAdResponse -> AdState.AdLoaded(response)
            else -> AdState.AdNotLoaded("Unknown ad format")
        }
    }

    /**
     * CardClosed sets the open flag to the event's isEngaged value, and CardShown sets it to true.
     * Any other CardEvent leaves the state unchanged.
     */
    private inner class CardEventCollector : FlowCollector<CardEvent> {

        override suspend fun emit(card: CardEvent) {
            when (card) {
                is CardClosed -> {
                    cardStateFlow.update { it.copy(isCardOpened = card.isEngaged) }
                }
                is CardShown -> {
                    cardStateFlow.update { it.copy(isCardOpened = true) }
                }
            }
        }
    }

    /**
     * Forwards the value for the bound index each time the prefetch map changes. When no item is
     * bound, or the index has no value or a null value, nothing is emitted.
     */
    private inner class MapCollector : FlowCollector<Map<Int, String?>> {
        override suspend fun emit(value: Map<Int, String?>) {
            val adPosition = getAdPosition()
            value[adPosition]?.let {
                feedRefreshEvents.tryEmit(it)
            }
        }
    }

    /**
     * A forced feed refresh clears this slot's prefetched ad the same way onRefresh does.
     */
    private inner class FeedRefreshCollector : FlowCollector<FeedForceRefreshed> {
        override suspend fun emit(value: FeedForceRefreshed) {
            resetAdSlot()
        }
    }
}
