/*
 * Writes search feed cache entries through SearchFeedCacheInsertAdapter. Each insert runs as a
 * blocking write transaction on the calling thread, against the RoomDatabase given at
 * construction. Inserting an existing feedType replaces that row, and this DAO offers no reads.
 */
package jalvero.tordeno.feed.search.repository.network

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import kotlin.reflect.KClass
import search.feed.cache.SearchFeedCacheDao
import search.feed.cache.SearchFeedCacheEntity

public class SearchFeedCacheDaoImpl(
  private val __db: RoomDatabase,
) : SearchFeedCacheDao {
  private val insertAdapter: SearchFeedCacheInsertAdapter

  init {
    this.insertAdapter = SearchFeedCacheInsertAdapter()
  }

  public override fun insert(entity: SearchFeedCacheEntity) {
    return performBlocking(__db, false, true) { _connection ->
      insertAdapter.insert(_connection, entity)
    }
  }

  public companion object {
    // Type converter classes this DAO needs; it needs none.
    public fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
