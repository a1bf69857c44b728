/*
 * Presents the contextual news feed by reusing FeedPresenter: it forwards every constructor
 * dependency to it unchanged and adds only the screen-section value that identifies this feed.
 */
package feed.contextual

import app.analytics2.ScreenSection
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.presenter.FeedPresenter
import app.feed2.FeedCache
import app.feed6.FeedRepository
import app.garvonia.GarvoniaService
import app.userdata.UrlParameterInjector
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker

/**
 * Only the user-metadata dependency is passed by name, as userMetaData, so that argument depends
 * on the parent's parameter name rather than its position.
 */
class ContextualFeedModel(
    contextualModelAssemblerConfigurator: ContextualModelAssemblerConfigurator,
    pagedFeedNetworkRepository: FeedRepository,
    feedModelAssembler: FeedAssembler,
    tordenoContextProvider: TordenoContextProvider,
    timeService: DayWindowChecker,
    postStatusService: FeedCache,
    customerEngagementService: BrazeManager2,
    garvoniaService: GarvoniaService,
    userMetaDataUseCase: UrlParameterInjector
) : FeedPresenter(
    contextualModelAssemblerConfigurator,
    pagedFeedNetworkRepository,
    feedModelAssembler,
    tordenoContextProvider,
    timeService,
    postStatusService,
    customerEngagementService,
    garvoniaService,
    userMetaData = userMetaDataUseCase
) {

    override val feedType = ScreenSection.CONTEXTUAL_NEWS_FEED
}
