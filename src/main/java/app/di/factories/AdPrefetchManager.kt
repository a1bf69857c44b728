/*
 * Prefetches ads keyed by their feed position index and caches each loaded response until the feed
 * reads it. prefetchAds marks new indices active and hands each to requestAds, which launches one
 * job per index on a main-thread scope, serialized by a per-index mutex, and suspends until that
 * job ends. The shared activeAdIndices set works as a liveness flag: the clear methods remove
 * indices, and the running job and its callbacks check it before storing or acting, so late
 * responses, sizes and clicks for cleared indices are dropped. Sizes reported by loaded ads are
 * published to observers through adSizesByIndex.
 */
package app.di.factories

import android.net.Uri
import adholder.AdObjectModel
import adholder.AdType
import logging.Logger
import app.article.AdPost
import app.ads.AdCallbacks
import app.ads.AdProvider
import app.ads.AdResponse
import ads.request.AdCreativeRequest
import app.ads2.AdsCustomTargeting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.starship.core.ui.module.ad.provider.AdFailToLoadException
import app.links.LinkOrigin
import content.ContentContext

class AdPrefetchManager(
    private val adProvider: AdProvider,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val preferenceService: PreferenceServiceImpl,
    private val customTargetingHelper: AdsCustomTargeting,
    private val urlController: DeeplinkHandler,
) {
    /**
     * Read once on first use, so later configuration changes are not seen; a missing rendering
     * configuration gives an empty list.
     */
    private val supportedFormats: List<String> by lazy {
        remoteConfigurationValuesHelper.adRenderingConfiguration?.supportedFormats ?: emptyList()
    }
    private val supportedNativeFormats: List<String> by lazy {
        remoteConfigurationValuesHelper.adRenderingConfiguration?.supportedNativeFormats ?: emptyList()
    }
    /**
     * Loaded responses waiting to be read by getAdResponseForIndex.
     */
    private val adResponsesByIndex = ConcurrentHashMap<Int, AdResponse>()
    /**
     * Indices with a requested or pending load; removing an index here is what makes an in-flight
     * load discard its result.
     */
    private val activeAdIndices: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    /**
     * Indices the feed has asked for; clearAdsOutsideWindow only looks at these, so indices that
     * were prefetched but never read are not cleared by it.
     */
    private val displayedIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    /**
     * Each update replaces the whole immutable map, so collectors always receive a fresh snapshot.
     */
    private val _adSizesByIndex = MutableStateFlow<Map<Int, String?>>(emptyMap())
    val adSizesByIndex: StateFlow<Map<Int, String?>> = _adSizesByIndex.asStateFlow()
    private val mutexes = ConcurrentHashMap<Int, Mutex>()
    private val jobs = ConcurrentHashMap<Int, Job>()
    /**
     * SupervisorJob keeps one failed child from cancelling the other index jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The index is recorded as displayed even when nothing has loaded yet, in which case null is
     * returned.
     */
    fun getAdResponseForIndex(ad: AdObjectModel): AdResponse? {
        Logger.debug("getPrefechAdResponse: ${ad.adPosition.index}")
        val adIndex = ad.adPosition.index
        displayedIds += adIndex
        return adResponsesByIndex[adIndex]
    }

    fun clearAdForIndex(adIndex: Int) {
        Logger.debug("clearAdById: $adIndex")
        jobs.remove(adIndex)?.cancel()
        activeAdIndices.remove(adIndex)
        displayedIds.remove(adIndex)
        adResponsesByIndex.remove(adIndex)
        _adSizesByIndex.update { it - adIndex }
        // The mutex is kept only if another job for this index was registered and is still active
        // after the removal above.
        if (jobs[adIndex]?.isActive != true) {
            mutexes.remove(adIndex)
        }
    }

    fun clearAdsOutsideWindow(
        currentAdIndex: Int,
        buffer: Int,
    ) {
        val minIndex = currentAdIndex - buffer
        val maxIndex = currentAdIndex + buffer
        // Example: currentAdIndex 10 and buffer 2 keep 8 to 12, so displayed indices 7 and 13 are
        // cleared; toList takes a snapshot before filtering.
        val toClear = displayedIds.toList().filter { it < minIndex || it > maxIndex }
        if (toClear.isEmpty()) return
        toClear.forEach { index ->
            jobs.remove(index)?.cancel()
            displayedIds.remove(index)
            activeAdIndices.remove(index)
            adResponsesByIndex.remove(index)
            mutexes.remove(index)
        }
        // One update for all cleared indices, so observers see a single emission.
        _adSizesByIndex.update { current -> current - toClear.toSet() }
    }

    suspend fun prefetchAds(adsToPrefetch: List<AdPost>) =
        withContext(Dispatchers.Main) {
            // Indices already active are skipped, so repeated calls with overlapping lists do not
            // request twice.
            val newAdPosts = adsToPrefetch.filter { it.ad.adPosition.index !in activeAdIndices }
            if (newAdPosts.isEmpty()) return@withContext

            newAdPosts.forEach { adPost ->
                val index = adPost.ad.adPosition.index
                Logger.debug("prefetchAd: $index")
                // Marked active before the request so the check inside the job passes.
                activeAdIndices += index
                // requestAds suspends until its job finishes, so these ads load one after another,
                // not in parallel.
                requestAds(adPost.ad)
            }
        }

    suspend fun requestAds(ad: AdObjectModel) {
        val index = ad.adPosition.index
        // Shared by every request for this index.
        val mutex = mutexes.getOrPut(index) { Mutex() }

        val existingJob = jobs[index]
        // A duplicate call returns at once without waiting for the running job.
        if (existingJob != null && existingJob.isActive) {
            Logger.debug("requestAds: job already active for id=$index (skipping duplicate)")
            return
        }
        val job =
            scope.launch(Dispatchers.Main) {
                // Requests for the same ad id run one at a time.
                mutex.withLock {
                    try {
                        // Checked under the lock because a clear can happen between launch and
                        // lock acquisition.
                        if (index !in activeAdIndices) {
                            Logger.debug("requestAds: id=$index was cleared before execution; skipping")
                            return@withLock
                        }

                        // Targeting uses the creative's own types even when the preference below
                        // forces custom native rendering.
                        val isNative = AdType.CUSTOM_NATIVE in ad.creative.adTypes
                        val adObjectModel =
                            AdCreativeRequest(
                                adUnitId = ad.creative.unitId,
                                adSizeModels = ad.creative.sizes,
                                adPosition = ad.adPosition,
                                customTargeting = customTargetingHelper.buildFeedCustomTargeting(ad.customTargeting, ad.adPosition, isNative),
                                ppid = customTargetingHelper.getUserId(),
                                adSizeType = ad.creative.sizeType,
                                adFormatTypesAvailable =
                                    if (preferenceService.isAdForceCustomRenderingEnabled) {
                                        // The force-custom-rendering preference replaces the
                                        // creative's format list with custom native only.
                                        listOf(AdType.CUSTOM_NATIVE)
                                    } else {
                                        ad.creative.adTypes
                                    },
                            )

                        Logger.debug("requestAds: start id=$index unit=${adObjectModel.adUnitId}")
                        val callBacks =
                            object : AdCallbacks {
                                override fun onButtonClicked(url: String) {
                                    // Clicks from ads whose index was cleared are ignored.
                                    if (index !in activeAdIndices) {
                                        return
                                    }
                                    Logger.debug("onButtonClicked: ${index} url=$url")
                                    urlController.openDeeplink(LinkOrigin.EmptyOrigin, Uri.parse(url), ContentContext.AdContext)
                                }

                                override fun onAdSizeReceived(adSize: String) {
                                    // Sizes arriving after a clear are dropped so a removed index
                                    // does not reappear in the map.
                                    if (index in activeAdIndices) {
                                        Logger.debug("onAdSizeReceived: $adSize - $index")
                                        _adSizesByIndex.update { it + (index to adSize) }
                                    }
                                }
                            }

                        val response =
                            adProvider.loadAdsWithCallbacks(
                                request = adObjectModel,
                                adCallbacks = callBacks,
                                templateIds = supportedNativeFormats,
                                extraTemplateIds = supportedFormats,
                                isTestMode = customTargetingHelper.debugMode,
                            )

                        // The id may have been cleared while the request was in flight.
                        if (index !in activeAdIndices) {
                            Logger.debug("requestAds: response arrived after clear; dropping id=$index")
                            return@withLock
                        }

                        adResponsesByIndex[index] = response
                        Logger.debug("requestAds: stored response id=$index")
                    } catch (cancellationException: CancellationException) {
                        // Cancellation from a clear ends the job here with a log; exceptions other
                        // than these two leave the job uncaught.
                        Logger.error(cancellationException, "requestAds: cancelled id=$index")
                    } catch (e: AdFailToLoadException) {
                        Logger.error(e, "AdFailToLoadException: ${e.code}")
                    }
                }
            }
        // Registered so duplicate calls and the clear methods can find and cancel it.
        jobs[index] = job
        // Returns when the job completes or is cancelled.
        job.join()
    }
}
