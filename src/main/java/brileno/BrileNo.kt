/*
 * Builds the section-feed and favorite-section objects by hand and holds no state, so each call
 * returns a new instance. The Firestore-backed source from provideFavoriteSectionDao and the
 * presenter from provideSectionRepository are the FavoriteSectionDataSource and
 * SectionFeedPresenter types that provideFavoriteSectionRepository takes. A Room cache is built
 * separately by provideSectionCacheDao.
 */
package brileno

import android.app.Application
import app.section.SectionFeedPresenter
import app.section.SectionMapper
import rx.bridge.SubscribeBridge
import com.google.firebase.firestore.FirebaseFirestore
import favorites.FavoriteSectionDataSource
import data.cache.SectionCache
import favorites.FavoriteSections
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.section.repository.database.SectionCacheDb
import section.favorite.remote.FavoriteSectionRemoteDao
import sections.SectionRepository
import androidx.room.Room

class BrileNo() {
    /**
     * The parameter named sectionRepository is the presenter itself and is passed through
     * unchanged.
     */
    fun provideFavoriteSectionRepository(
        disposer: SubscribeBridge,
        favoriteSectionDao: FavoriteSectionDataSource,
        sectionRepository: SectionFeedPresenter,
        contextProvider: TordenoContextProvider,
    ): FavoriteSections {
        return FavoriteSections(
            disposer,
            favoriteSectionDao,
            sectionRepository,
            contextProvider,
        )
    }

    /**
     * The constructor takes networkRepository first and sectionCacheDao second, which is the
     * reverse of this method's parameter order, so keep the positions aligned when editing.
     */
    fun provideSectionRepository(
        sectionCacheDao: SectionCache,
        networkRepository: SectionRepository,
        sectionEntityAssembler: SectionMapper,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
    ): SectionFeedPresenter =
        SectionFeedPresenter(
            networkRepository,
            sectionCacheDao,
            sectionEntityAssembler,
            contextProvider,
            navigationDirector,
        )

    /**
     * Callers only see the FavoriteSectionDataSource type, never the Firestore-backed implementation.
     */
    fun provideFavoriteSectionDao(
        firestore: FirebaseFirestore,
        contextProvider: TordenoContextProvider,
    ): FavoriteSectionDataSource = FavoriteSectionRemoteDao(firestore, contextProvider)

    /**
     * Each call builds a new Room database named menu_db. With fallbackToDestructiveMigration, a
     * schema version change that has no migration drops and recreates the tables, which loses the
     * cached data. The return type is inferred from cachedSectionDao().
     */
    fun provideSectionCacheDao(application: Application) =
        Room.databaseBuilder(application, SectionCacheDb::class.java, "menu_db")
            .fallbackToDestructiveMigration()
            .build()
            .cachedSectionDao()
}
