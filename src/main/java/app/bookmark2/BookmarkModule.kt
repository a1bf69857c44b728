/*
 * Supplies Dagger with the bookmark graph: a cache DAO from one Room database built lazily per
 * module instance, a new mapper on every request, and the repository and remote source as
 * interface views of their implementations.
 */
package app.bookmark2

import android.app.Application
import app.bookmark.firestore.FirestoreBookmarkRepository
import bookmark.BookmarkMapper
import bookmark.domain.BookmarkRepository
import bookmark.repository.BookmarkRepositoryImpl
import bookmarks.BookmarkRemoteDataSource
import bookmarks.cache.BookmarkCacheDao
import dagger.Module
import dagger.Provides
import jalvero.tordeno.foundation.bookmark.data.cache.BookmarkCacheDb
import androidx.room.Room

@Module
open class BookmarkModule {
    /**
     * Null until the first DAO request, then the one database this module instance takes every DAO
     * from.
     */
    private var bookmarkCacheDb: BookmarkCacheDb? = null

    @Provides
    @Synchronized
    fun provideBookmarkDao(application: Application): BookmarkCacheDao {
        // This method has no scope annotation, so Dagger calls it on every injection; the database
        // object is built once and reused.
        val db = bookmarkCacheDb ?: Room.databaseBuilder(application, BookmarkCacheDb::class.java, "bookmarks_cache_db").fallbackToDestructiveMigration().build().also { bookmarkCacheDb = it }
        return db.getBookmarkDao()
    }
    @Provides
    fun bindRepository(
        impl: BookmarkRepositoryImpl
    ): BookmarkRepository {
        return impl
    }

    @Provides
    fun provideBookmarkCache(): BookmarkMapper {
        return BookmarkMapper()
    }

    @Provides
    fun bindStore(
        impl: FirestoreBookmarkRepository
    ): BookmarkRemoteDataSource {
        return impl
    }
}
