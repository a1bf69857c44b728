/*
 * Sets up the shared feed presenter for the search screen. Every dependency is handed unchanged to
 * FeedPresenter, and the only added behaviour is reporting SEARCH as the feedType.
 */
package app.feed.search

import app.analytics2.ScreenSection
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.presenter.FeedPresenter
import app.feed.presenter.NoPlaceholder
import app.feed2.FeedCache
import app.feed6.FeedRepository
import app.userdata.UrlParameterInjector
import feedresources.FeedTrackingKeys
import app.garvonia.GarvoniaService
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker

/**
 * concurrentCalls and the other arguments pass through as given, with no range check here.
 */
class SearchFeedModel(
    searchFeedModelAssemblerConfigurator: SearchFeedModelAssemblerConfigurator,
    service: FeedRepository,
    feedModelAssembler: FeedAssembler,
    tordenoContextProvider: TordenoContextProvider,
    timeService: DayWindowChecker,
    postStatusService: FeedCache,
    customerEngagementService: BrazeManager2,
    garvoniaService: GarvoniaService,
    noPlaceholder: NoPlaceholder,
    concurrentCalls: Int,
    userMetaDataUseCase: UrlParameterInjector,
) : FeedPresenter(
    searchFeedModelAssemblerConfigurator,
    service,
    feedModelAssembler,
    tordenoContextProvider,
    timeService,
    postStatusService,
    customerEngagementService,
    garvoniaService,
    noPlaceholder,
    concurrentCalls,
    userMetaDataUseCase
) {

    /**
     * FeedPresenter reads this to tag the feed as the search section.
     */
    override val feedType: ScreenSection = ScreenSection.SEARCH

    companion object {
        @JvmField
        val DEFAULT_PAGE_SIZE = FeedTrackingKeys.DEFAULT_PAGE_SIZE
    }
}
