/*
 * Builds the paged feed's data layer in two steps. The first wraps the network service, Context
 * and Gson in a FeedRepositoryImpl. The second passes that repository, together with the
 * assembler, cache, time, engagement and user-metadata services, into a ContextualFeedModel.
 */
package app.feed.di3

import android.content.Context
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed2.FeedCache
import app.feed3.FeedRepository
import app.feed6.FeedRepositoryImpl
import app.garvonia.GarvoniaService
import app.userdata.UrlParameterInjector
import com.google.gson.Gson
import feed.contextual.ContextualFeedModel
import feed.contextual.ContextualModelAssemblerConfigurator
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker

class PagedFeedModule {



    fun provideNetworkRepository(
        context: Context,
        gson: Gson,
        newsNetworkService: FeedRepository
    ): FeedRepositoryImpl {
        // Named arguments keep each dependency bound to its parameter even if the constructor's
        // parameter order changes.
        return FeedRepositoryImpl(
            context = context,
            gson = gson,
            newsNetworkService = newsNetworkService
        )
    }



    fun provideFeedDataSource(
        pagedFeedNetworkRepository: FeedRepositoryImpl,
        feedModelAssembler: FeedAssembler,
        tordenoContextProvider: TordenoContextProvider,
        postStatusService: FeedCache,
        timeService: DayWindowChecker,
        contextualModelAssemblerConfigurator: ContextualModelAssemblerConfigurator,
        customerEngagementService: BrazeManager2,
        garvoniaService: GarvoniaService,
        userMetaDataUseCase: UrlParameterInjector
    ): ContextualFeedModel {
        // The repository built above is passed in as feedRepository. The FeedCache is passed as
        // postStatusService, and the BrazeManager2 as customerEngagementService.
        return ContextualFeedModel(
            assemblerConfigurator = contextualModelAssemblerConfigurator,
            feedRepository = pagedFeedNetworkRepository,
            assembler = feedModelAssembler,
            tordenoContextProvider = tordenoContextProvider,
            timeService = timeService,
            postStatusService = postStatusService,
            customerEngagementService = customerEngagementService,
            garvoniaService = garvoniaService,
            userMetaDataUseCase = userMetaDataUseCase
        )
    }
}
