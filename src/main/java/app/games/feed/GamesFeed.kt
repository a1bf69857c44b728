/*
 * Games-screen feed presenter that passes all its dependencies straight to FeedPresenter and
 * changes only a few members. It reports ScreenSection.GAMES as its feed type, and every loaded
 * page goes to the base handling with the final-page flag replaced, whatever value the caller
 * passed.
 */
package app.games.feed

import app.braze.BrazeManager2
import app.feed2.FeedCache
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.PostDO
import app.feed.presenter.FeedPresenter
import app.feed.presenter.NoPlaceholder
import app.feed.assembler.FeedAssembler
import app.analytics2.ScreenSection
import app.userdata.UrlParameterInjector
import app.garvonia.GarvoniaService
import app.feed6.FeedRepository

class GamesFeed(
    gamesFeedModelAssemblerConfigurator: FeedModelAssemblerConfigurator,
    pagedFeedNetworkRepository: FeedRepository,
    feedModelAssembler: FeedAssembler,
    tordenoContextProvider: TordenoContextProvider,
    timeService: DayWindowChecker,
    postStatusService: FeedCache,
    customerEngagementService: BrazeManager2,
    garvoniaService: GarvoniaService,
    noPlaceholder: NoPlaceholder,
    pageSize: Int,
    userMetaDataUseCase: UrlParameterInjector,
) : FeedPresenter(
    gamesFeedModelAssemblerConfigurator,
    pagedFeedNetworkRepository,
    feedModelAssembler,
    tordenoContextProvider,
    timeService,
    postStatusService,
    customerEngagementService,
    garvoniaService,
    noPlaceholder,
    pageSize,
    userMetaDataUseCase,
) {

    override val feedType: ScreenSection = ScreenSection.GAMES

    override fun onFeedLoaded(feedDO: FeedDO, listFilter: List<String>, isRefresh: Boolean, isFinal: Boolean) {
        // the last flag is always passed on as false
        super.onFeedLoaded(feedDO, listFilter, isRefresh, false)
    }

    /**
     * Overrides only to return FeedPresenter's own pageSize value unchanged.
     */
    override val pageSize: Int
        get() = super.pageSize

}
