/*
 * Room DAO for the bookmark cache: it inserts or replaces rows, deletes one row by uid or all
 * rows, checks whether a uid is stored, and reads pages newest first by createdDate. Paging works
 * by date: getPageWithoutDate gives the first page, and getPage gives each later one when passed
 * the createdDate of the last row already read. The methods at the bottom only forward to the
 * queries under the names the repository uses.
 */
package bookmarks.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.threeten.bp.ZonedDateTime

@Dao
interface BookmarkCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: BookmarkCacheEntity)

    @Query("DELETE FROM BookmarkCacheEntity WHERE uid = ?")
    suspend fun delete(uid: String)

    @Query("SELECT * FROM BookmarkCacheEntity ORDER BY createdDate DESC LIMIT ?")
    suspend fun getLatest(limit: Int): List<BookmarkCacheEntity>

    /**
     * The comparison is strictly earlier, so the row whose date is passed in is not returned a
     * second time on the next page.
     */
    @Query("SELECT * FROM BookmarkCacheEntity WHERE createdDate < ? ORDER BY createdDate DESC LIMIT ?")
    suspend fun getBefore(beforeDate: ZonedDateTime, pageSize: Int): List<BookmarkCacheEntity>

    @Query("DELETE FROM BookmarkCacheEntity")
    suspend fun deleteAll()

    @Query("SELECT EXISTS(SELECT 1 FROM BookmarkCacheEntity WHERE uid = ?)")
    suspend fun exists(uid: String): Boolean

    // The names BookmarkRepositoryImpl calls.
    suspend fun clear() = deleteAll()

    suspend fun deleteByUid(uid: String) = delete(uid)

    suspend fun getPage(beforeDate: ZonedDateTime, pageSize: Int) = getBefore(beforeDate, pageSize)

    suspend fun getPageWithoutDate(pageSize: Int) = getLatest(pageSize)
}
