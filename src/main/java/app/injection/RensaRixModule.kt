/*
 * Builds the RensaRix feed's data layer along the same lines as the news feed. It provides a
 * network repository under the paging FeedRepository interface, an on-device cache database, and a
 * RensaRixModel that joins the repository with the feed assembler and shared services. Unlike the
 * news model, this one is given the fixed NoPlaceholder and NoExtraItems values.
 */
package app.injection

import android.app.Application
import android.content.Context
import app.braze.CustomerEngagementService
import app.database.RoomHelper
import app.feed.assembler.FeedAssembler
import app.feed.extras.NoExtraItems
import app.feed.paging.FeedRepository
import app.feed.presenter.NoPlaceholder
import app.feed.showcase.RensaRixRepository
import app.garvonia.GarvoniaService
import app.feed2.FeedCache
import app.userdata.UrlParameterInjector
import com.google.gson.Gson
import news.feed.RensaRixModel
import news.feed.RensaRixModelAssemblerConfigurator
import news.feed.RensaRixNetworkRepository
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDb

class RensaRixModule {

    /**
     * Returns RensaRixNetworkRepository under the paging FeedRepository type, so callers see only
     * that interface.
     */
    fun provideShowcaseNetworkRepository(
        context: Context,
        gson: Gson,
        newsNetworkService: RensaRixRepository
    ): FeedRepository = RensaRixNetworkRepository(
        context,
        gson,
        newsNetworkService
    )

    fun provideRensaRixCacheDb(application: Application): RensaRixCacheDb {
        // Each call builds a new showcase_feed_cache database with the RensaRixCacheDb converters
        // and destructive-migration fallback; the database itself is returned, not a DAO.
        return RoomHelper.databaseBuilder(
            application,
            RensaRixCacheDb::class.java,
            "showcase_feed_cache"
        ).addConverters(RensaRixCacheDb.converters).fallbackToDestructiveMigration().build()
    }

    /**
     * The configurator goes first and the time service comes before remote configuration.
     * NoPlaceholder and NoExtraItems fill the two slots just before the URL parameter injector.
     */
    fun provideRensaRixDataSource(
        pagedFeedNetworkRepository: FeedRepository,
        feedModelAssembler: FeedAssembler,
        tordenoContextProvider: TordenoContextProvider,
        postStatusService: FeedCache,
        remoteConfigurationService: RemoteConfigSource,
        timeService: DayWindowChecker,
        navigationDirector: AppEventBus,
        rensaRixModelAssemblerConfigurator: RensaRixModelAssemblerConfigurator,
        customerEngagementService: CustomerEngagementService,
        garvoniaService: GarvoniaService,
        userMetaDataUseCase: UrlParameterInjector
    ): RensaRixModel = RensaRixModel(
        rensaRixModelAssemblerConfigurator,
        pagedFeedNetworkRepository,
        feedModelAssembler,
        tordenoContextProvider,
        timeService,
        remoteConfigurationService,
        postStatusService,
        navigationDirector,
        customerEngagementService,
        garvoniaService,
        NoPlaceholder,
        NoExtraItems,
        userMetaDataUseCase
    )
}
