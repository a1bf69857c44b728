/*
 * Holds the active API base address, publishes it as an ApiConfig on a BehaviorSubject and builds
 * feed media type strings that list the allowed post kinds. Subclasses push the feed URL, mock
 * flag and mock address through the protected setters. Each setter ignores a repeated value,
 * stores the new one and calls publishCurrentUrl. That method picks the mock address when mocking
 * is on and the address is non-empty, otherwise the feed URL. setBaseUrl emits only when this
 * choice differs from the last one. Nothing is emitted while the chosen address is still the
 * initial empty string, and new subscribers receive the latest config.
 */
package jalvero.tordeno.base.core.service

import logging.Logger
import useragent.UserAgentProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import starship.json.ApiConfig
import feature.section.SectionFeatureGate

abstract class ServiceUrlProvider(private val feedPostFilters: Map<String, SectionFeatureGate>) : ResourceService {

    /**
     * debuggableOnly defaults to false, and none of the entries listed here sets it.
     */
    enum class PostType(override val kind: String, val debuggableOnly: Boolean = false) : Kindable {
        AD_POST("adPost"),
        AUDIO_POST("audioPost"),
        CAROUSEL_POST("carouselV2"),
        PROMOTE_POST("promotePostV2"),
        DOSSIER_POST("dossierPost"),
        GAME_POST("gamePost"),
        GAME_ARCHIVES_POST("gameArchivesPost"),
        IN_APP_POST("inAppMessagePost"),
        LIST_POST("listPost"),
        RICH_POST("richPost"),
        SEARCH_RESULT_POST("searchResultPost"),
        SIGNATURE_POST("signaturePost"),
        STANDARD_POST("stdPost"),
        STANDARD_POST_V2("stdPostV2"),
        AUDIO_POST_V2("audioPostV2"),
        GAME_LIST_POST("gameListPost"),
        WEB_POST("webPost"),
        THEMATIC_LIST_POST("thematicList"),
        OPINION_POST("opinion"),
        BANNER_POST("banner"),
        VIDEO_POST("video"),
        ;

        companion object {
            /**
             * Returns the first entry whose kind matches exactly, or null for an unknown kind.
             */
            fun fromKind(kind: String) = values().firstOrNull {
                it.kind == kind
            }

            /**
             * Drops debuggable-only entries, then applies the gate filter for feedType. If only
             * the gate for "adPost" rejected the feed type, the string would begin with a quote
             * followed by "audioPost,carouselV2" and end with "video" and a quote.
             */
            fun buildPostsParameter(filters: Map<String, SectionFeatureGate>, feedType: FeedType) =
                entries.asSequence().filter { !it.debuggableOnly }
                    .filterByFeedType(filters, feedType).joinToString(",", "\"", "\"")
        }
    }

    /**
     * Starts with no value, so subscribers see nothing until the first base URL change.
     */
    private val urlSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<ApiConfig> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    private var baseUrl = ""
    private var feedUrl = ""
    private var apiMockEnabled = false
    private var apiMockAddress = ""


    private fun publishCurrentUrl() {
        // When mocking is enabled but the mock address is empty, the feed URL is used instead.
        if (apiMockEnabled && apiMockAddress.isNotEmpty()) {
            setBaseUrl(apiMockAddress)
        } else {
            setBaseUrl(feedUrl)
        }
    }

    override fun getResourceProvider(): io.reactivex.rxjava3.subjects.BehaviorSubject<ApiConfig> = urlSubject

    // The same ApiConfig stream under the names its users call it by.
    val apiConfigHolder: io.reactivex.rxjava3.subjects.BehaviorSubject<ApiConfig> get() = urlSubject
    val observable: io.reactivex.rxjava3.core.Observable<ApiConfig> get() = urlSubject
    fun apiClients(): io.reactivex.rxjava3.core.Observable<ApiConfig> = urlSubject
    fun apiClientChanges(): io.reactivex.rxjava3.core.Observable<ApiConfig> = urlSubject
    fun observeApiConfig(): io.reactivex.rxjava3.core.Observable<ApiConfig> = urlSubject
    fun sessionObservable(): io.reactivex.rxjava3.core.Observable<ApiConfig> = urlSubject

    /**
     * All three strings share the same posts list for a feed type and differ only in the media
     * type name.
     */
    override fun getTitle(feedType: FeedType) =
        "application/vnd.jalvero.tordeno.feedPagination+json;posts=${PostType.buildPostsParameter(feedPostFilters, feedType)}"

    override fun getSubtitle(feedType: FeedType) =
        "application/vnd.jalvero.tordeno.feedV2+json;posts=${PostType.buildPostsParameter(feedPostFilters, feedType)}"

    override fun getDescription(feedType: FeedType) =
        "application/vnd.jalvero.tordeno.carouselV2+json;posts=${PostType.buildPostsParameter(feedPostFilters, feedType)}"

    protected fun setApiMockAddress(apiMockAddress: String) {
        if (this.apiMockAddress == apiMockAddress) {
            return
        }
        Logger.log("onApiMockAddressChanged:$apiMockAddress")
        this.apiMockAddress = apiMockAddress
        publishCurrentUrl()
    }

    protected fun setApiMockEnabled(apiMockEnabled: Boolean) {
        if (this.apiMockEnabled == apiMockEnabled) {
            return
        }
        Logger.log("onApiMockEnableChanged: $apiMockEnabled")
        this.apiMockEnabled = apiMockEnabled
        publishCurrentUrl()
    }

    protected fun setBaseUrl(baseUrl: String) {
        Logger.log("onBaseUrlChanged:$baseUrl")
        // The change is logged even when the address is unchanged. The user agent is read at
        // emission time. baseUrl is stored only after onNext, so a repeat of the same address does
        // not emit again.
        if (this.baseUrl != baseUrl) {
            getResourceProvider().onNext(ApiConfig(baseUrl, userAgent = UserAgentProvider.userAgent()))
            this.baseUrl = baseUrl
        }
    }

    protected fun setFeedUrl(feedUrl: String) {
        if (this.feedUrl == feedUrl) {
            return
        }
        Logger.log("onFeedUrlChanged:$feedUrl")
        this.feedUrl = feedUrl
        publishCurrentUrl()
    }
}
