/*
 * Builds the news feed's storage and data layers: two on-device databases, each reduced to a DAO
 * and wrapped in a BookmarkCacheTask, plus a network repository and the NewsFeedModel that joins
 * it with the feed assembler and shared services. Two unrelated types are both named
 * FeedRepository here; the feed3 one is imported as NewsNetworkService and is wrapped inside the
 * feed6 one.
 */
package app.feed.di2

import android.app.Application
import android.content.Context
import app.braze.CustomerEngagementService
import app.bookmark.BookmarkCacheTask
import app.database.RoomHelper
import app.feed.assembler.FeedAssembler
import app.feed.filtered.FilteredFeedDao
import app.feed.filtered.FilteredFeedExpirer
import app.feed.maintenance.FeedMessageCleaner
import app.feed.news.NewsFeedModel
import app.feed.news.NewsModelAssemblerConfigurator
import app.feed3.FeedRepository as NewsNetworkService
import app.feed6.FeedRepository
import app.garvonia.GarvoniaService
import app.feed2.FeedCache
import app.userdata.UrlParameterInjector
import com.google.gson.Gson
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.feed.message.db.FeedMessageDao
import jalvero.tordeno.feed.message.db.FeedMessageDb
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb

/**
 * Only the class and its two feed-message providers are open, so a subclass can replace those
 * while the rest stay fixed.
 */
open class NewsFeedModule {

    /**
     * One of two providers returning BookmarkCacheTask; this one cleans feed messages through the
     * DAO, while provideFilteredFeedRepository expires filtered-feed entries.
     */
    open fun provideFeedMessageRepository(feedMessageDao: FeedMessageDao): BookmarkCacheTask = FeedMessageCleaner(feedMessageDao)

    open fun provideFeedMessageDb(application: Application): FeedMessageDao {
        // Each call builds a new database named feed_news_message_db, registers both FeedMessageDb
        // converters and allows destructive fallback on migration, then hands out only its DAO.
        return RoomHelper.databaseBuilder(application, FeedMessageDb::class.java, "feed_news_message_db")
            .addConverters(FeedMessageDb.feedConverter, FeedMessageDb.messageConverter)
            .fallbackToDestructiveMigration()
            .build()
            .feedMessageDao()
    }

    /**
     * The expirer gets the time service along with the DAO.
     */
    fun provideFilteredFeedRepository(
        filteredFeedDao: FilteredFeedDao,
        timeService: DayWindowChecker
    ): BookmarkCacheTask = FilteredFeedExpirer(filteredFeedDao, timeService)

    /**
     * Puts the aliased feed3 network service inside the feed6 repository, together with the
     * context and Gson.
     */
    fun provideNewsNetworkRepository(
        context: Context,
        gson: Gson,
        newsNetworkService: NewsNetworkService
    ): FeedRepository = FeedRepository(context, gson, newsNetworkService)

    fun provideFilteredFeedDao(db: FilteredFeedDb): FilteredFeedDao = db.filteredFeedDao()

    fun provideFilteredFeedDb(application: Application): FilteredFeedDb {
        // Built with no converters and no destructive-migration fallback, unlike the feed-message
        // database.
        return RoomHelper.databaseBuilder(application, FilteredFeedDb::class.java, "news_cache").build()
    }

    /**
     * The arguments are reordered: the assembler configurator goes first, and the time service
     * comes before remote configuration.
     */
    fun provideNewsFeedDataSource(
        pagedFeedNetworkRepository: FeedRepository,
        feedModelAssembler: FeedAssembler,
        tordenoContextProvider: TordenoContextProvider,
        postStatusService: FeedCache,
        remoteConfigurationService: RemoteConfigSource,
        timeService: DayWindowChecker,
        navigationDirector: AppEventBus,
        newsModelAssemblerConfigurator: NewsModelAssemblerConfigurator,
        customerEngagementService: CustomerEngagementService,
        garvoniaService: GarvoniaService,
        userMetaDataUseCase: UrlParameterInjector
    ): NewsFeedModel = NewsFeedModel(
        newsModelAssemblerConfigurator,
        pagedFeedNetworkRepository,
        feedModelAssembler,
        tordenoContextProvider,
        timeService,
        remoteConfigurationService,
        postStatusService,
        navigationDirector,
        customerEngagementService,
        garvoniaService,
        userMetaDataUseCase
    )
}
