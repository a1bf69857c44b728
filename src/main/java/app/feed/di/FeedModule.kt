/*
 * Builds the games feed's data side by hand. createNetworkRepository makes the FeedRepository, and
 * FeedRepositoryFactory calls it again on every get(). createFeedDataSource wraps that repository
 * with the assembler and services into a GamesFeed. GamesFeed takes timeService before
 * postStatusService, the reverse of that method's parameter order, and always receives
 * NoPlaceholder and FeedTrackingKeys.DEFAULT_PAGE_SIZE. The module keeps no fields, so each call
 * returns a new object.
 */
package app.feed.di

import android.content.Context
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.presenter.NoPlaceholder
import app.feed2.FeedCache
import app.feed6.FeedRepository
import app.games.feed.GamesFeedRepository
import app.garvonia.GarvoniaService
import app.userdata.UrlParameterInjector
import com.google.gson.Gson
import feedresources.FeedTrackingKeys
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import app.games.feed.FeedModelAssemblerConfigurator
import app.games.feed.GamesFeed

/** The games feed for the whole process: its paged repository over [GamesFeedRepository], and its model. */
class FeedModule {

    /**
     * Passes its three arguments straight to the FeedRepository constructor in the same order;
     * FeedRepositoryFactory.provideService rejects a null result from here.
     */
    fun createNetworkRepository(context: Context, gson: Gson, gamesFeedRepository: GamesFeedRepository) =
        FeedRepository(context, gson, gamesFeedRepository)

    /** The repository from createNetworkRepository becomes the model's paged repository; the rest pass through. */
    fun createFeedDataSource(
        pagedFeedNetworkRepository: FeedRepository,
        feedModelAssembler: FeedAssembler,
        tordenoContextProvider: TordenoContextProvider,
        postStatusService: FeedCache,
        timeService: DayWindowChecker,
        gamesFeedModelAssemblerConfigurator: FeedModelAssemblerConfigurator,
        customerEngagementService: BrazeManager2,
        garvoniaService: GarvoniaService,
        userMetaDataUseCase: UrlParameterInjector
    ) = GamesFeed(
        gamesFeedModelAssemblerConfigurator,
        pagedFeedNetworkRepository,
        feedModelAssembler,
        tordenoContextProvider,
        timeService,
        postStatusService,
        customerEngagementService,
        garvoniaService,
        NoPlaceholder,
        FeedTrackingKeys.DEFAULT_PAGE_SIZE,
        userMetaDataUseCase
    )
}
