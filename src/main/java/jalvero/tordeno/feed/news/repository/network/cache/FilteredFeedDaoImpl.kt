/*
 * Caches feed JSON in a Room table, one row per sections string, with each row stamped by an
 * updated time. Writes go through an insert adapter that replaces any row that has the same
 * sections key. Reads run the same query in two ways: blocking on the caller's thread, or deferred
 * inside an RxJava Maybe, and both map a row to an entity the same way. A TimeConverter turns
 * ZonedDateTime into a Long for storage and back again on reading, and deleteOlderThan uses that
 * conversion to prune rows by age.
 */
package jalvero.tordeno.feed.news.repository.network.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.feed.filtered.FilteredFeedDao
import app.feed.filtered.FilteredFeedEntity
import kotlin.reflect.KClass
import org.threeten.bp.ZonedDateTime
import app.timezone.TimeConverter
import io.reactivex.rxjava3.core.Maybe

public class FilteredFeedDaoImpl(
  private val __db: RoomDatabase,
) : FilteredFeedDao {
  /**
   * INSERT OR REPLACE means that inserting an existing sections value overwrites that row's json
   * and updated instead of failing, because sections is the table's primary key.
   */
  private val insertAdapter: EntityInsertAdapter<FilteredFeedEntity> = object :
      EntityInsertAdapter<FilteredFeedEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `FilteredFeedEntity` (`sections`,`json`,`updated`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FilteredFeedEntity) {
      statement.bindText(1, entity.sections)
      statement.bindText(2, entity.json)
      // converters is declared after this adapter, but bind only runs when insert is called, which
      // is after construction has finished.
      val _tmpUpdated: Long? = converters.toTimestamp(entity.updated)
      if (_tmpUpdated == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUpdated)
      }
    }
  }

  private val converters: TimeConverter = TimeConverter()

  public override fun observeBySections(sections: String): Maybe<FilteredFeedEntity> {
    val _sql: String = "SELECT * FROM FilteredFeedEntity WHERE FilteredFeedEntity.sections = ?"
    // The arguments mark the query as read-only with no transaction. The lambda runs when the
    // Maybe is subscribed, and a null result makes the Maybe complete empty instead of emitting.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sections)
        // Columns are looked up by name, so SELECT * maps correctly whatever the column order is;
        // a missing column throws.
        val _columnIndexOfSections: Int = getColumnIndexOrThrow(_stmt, "sections")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: FilteredFeedEntity?
        if (_stmt.step()) {
          val _tmpSections: String
          _tmpSections = _stmt.getText(_columnIndexOfSections)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdated: Long?
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null
          } else {
            _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
          }
          val _tmpUpdated_1: ZonedDateTime?
          _tmpUpdated_1 = converters.toDateTime(_tmpUpdated)
          // A null from the converter throws IllegalStateException; through the Maybe this reaches
          // the subscriber as onError.
          if (_tmpUpdated_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          }
          _result = FilteredFeedEntity(_tmpSections,_tmpJson,_tmpUpdated_1)
        } else {
          _result = null
        }
        return@createMaybe _result
      } finally {
        // The statement is closed on both the return path and the throw path.
        _stmt.close()
      }
    }
  }

  public override fun findBySections(sections: String): FilteredFeedEntity? {
    val _sql: String = "SELECT * FROM FilteredFeedEntity WHERE FilteredFeedEntity.sections = ?"
    // Same query and mapping as observeBySections, but run at once on the calling thread,
    // returning null when no row matches.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sections)
        val _columnIndexOfSections: Int = getColumnIndexOrThrow(_stmt, "sections")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _result: FilteredFeedEntity?
        if (_stmt.step()) {
          val _tmpSections: String
          _tmpSections = _stmt.getText(_columnIndexOfSections)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdated: Long?
          if (_stmt.isNull(_columnIndexOfUpdated)) {
            _tmpUpdated = null
          } else {
            _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
          }
          val _tmpUpdated_1: ZonedDateTime?
          _tmpUpdated_1 = converters.toDateTime(_tmpUpdated)
          if (_tmpUpdated_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          }
          _result = FilteredFeedEntity(_tmpSections,_tmpJson,_tmpUpdated_1)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteOlderThan(thresholdDate: ZonedDateTime) {
    // The <= also deletes rows stamped exactly at the threshold: with a threshold of 1000 and rows
    // at 999, 1000 and 1001, only the row at 1001 stays.
    val _sql: String = "DELETE FROM FilteredFeedEntity WHERE updated <= ?"
    // The DELETE runs as a write, inside a transaction.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpThresholdDate: Long? = converters.toTimestamp(thresholdDate)
        if (_tmpThresholdDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpThresholdDate)
        }
        // A single step executes the DELETE; the number of deleted rows is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(filteredFeedEntity: FilteredFeedEntity) {
    // The insert runs as a blocking write transaction on the calling thread.
    return performBlocking(__db, false, true) { _connection ->
      insertAdapter.insert(_connection, filteredFeedEntity)
    }
  }

  /**
   * FilteredFeedDb_Impl reads this empty list when it lists the converters this DAO needs;
   * TimeConverter is built inside the DAO, so no converter is registered.
   */
  public companion object {
    // Type converter classes this DAO needs; it needs none.
    public fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
