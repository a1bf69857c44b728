/*
 * Writes a SearchFeedCacheEntity as an INSERT OR REPLACE, binding feedType to the first
 * placeholder and json to the second, so inserting an existing feedType replaces its json.
 */
package jalvero.tordeno.feed.search.repository.network

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import search.feed.cache.SearchFeedCacheEntity

public class SearchFeedCacheInsertAdapter() : EntityInsertAdapter<SearchFeedCacheEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SearchFeedCacheEntity` (`feedType`,`json`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SearchFeedCacheEntity) {
    statement.bindText(1, entity.feedType)
    statement.bindText(2, entity.json)
  }
}
