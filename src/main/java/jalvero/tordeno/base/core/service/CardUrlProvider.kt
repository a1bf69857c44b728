/*
 * Builds the card media type string and keeps the parent's active API address in step with three
 * preferences. The modules parameter lists the card module kinds whose story module gate allows
 * them. The init block registers observers for the feed URL, the mock-enabled flag and the mock
 * address. Each observer forwards its value to the matching protected setter in
 * ServiceUrlProvider, which decides whether a new ApiConfig is published.
 */
package jalvero.tordeno.base.core.service

import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import feature.section.SectionFeatureGate

class CardUrlProvider(
    preferenceService: PreferenceServiceImpl,
    feedPostFilters: Map<String, SectionFeatureGate>,
    private val storyModuleFilters: Map<String, SectionFeatureGate>,
) : ServiceUrlProvider(feedPostFilters) {

    enum class CardModuleType(override val kind: String) : Kindable {
        AD("ad"),
        AUDIO("audio"),
        AUTHOR("authorV2"),
        BUTTON("button"),
        COLLAPSIBLE("collapsible"),
        COMPOSITE("composite"),
        GALLERY("gallery"),
        CONTENT_CARD("inAppMessage"),
        PHOTO("photo"),
        SIGNATURE_PHOTO("signaturePhoto"),
        SIGNATURE_VIDEO("signatureVideo"),
        SIGNATURE_PHOTO_V2("signaturePhotoV2"),
        SIGNATURE_VIDEO_V2("signatureVideoV2"),
        POST_V3("postV3"),
        PUBLICATION_DATE("publicationDates"),
        TEXT("text"),
        USER_ACTION("userAction"),
        VIDEO("video"),
        WEB("web"),
        LINK("link"),
        LIST("list"),
        NAVIGATION_CONTEXT("navigationContext"),
        PODCAST("podcast"),
        NOTIFICATION("notifSubscription");

        companion object {
            /**
             * Takes every entry in declaration order and maps it to its kind. Kinds whose gate
             * rejects feedType are dropped, while kinds with no gate stay. Duplicates are removed,
             * and the list is joined with commas inside a single pair of quotes. For example, if
             * only "ad" and "audio" passed, the result would be "ad,audio" with one quote before
             * and one after.
             */
            fun buildModulesParameter(
                filters: Map<String, SectionFeatureGate>,
                feedType: FeedType? = null,
            ) = entries.asSequence().filterByFeedType(filters, feedType).joinToString(",", "\"", "\"")
        }
    }

    companion object CardUrlProviderCompanion

    private val postFilters = feedPostFilters

    init {
        preferenceService.observePostsListUrl(::onFeedUrlPreference)
        preferenceService.observeApiMockEnabled(::onApiMockEnabledPreference)
        preferenceService.observeApiMockAddress(::onApiMockAddressPreference)
    }

    private fun onFeedUrlPreference(feedUrl: String) {
        setFeedUrl(feedUrl)
    }

    private fun onApiMockEnabledPreference(enabled: Boolean) {
        setApiMockEnabled(enabled)
    }

    private fun onApiMockAddressPreference(address: String) {
        setApiMockAddress(address)
    }

    /**
     * No feed type is passed here, so every gate in storyModuleFilters is asked with a null feed
     * type.
     */
    fun getCardMimeType() =
        "application/vnd.jalvero.tordeno.cardV2+json;modules=${CardModuleType.buildModulesParameter(storyModuleFilters)}"

}
