/*
 * Concrete Room database for the bookmark cache. Its open delegate creates the BookmarkCacheEntity
 * table plus room_master_table, and on open it checks that the table on disk matches the expected
 * columns. The DAO is built lazily, once per database instance. The invalidation tracker watches
 * only BookmarkCacheEntity, and no auto migrations or migration specs are declared.
 */
package jalvero.tordeno.foundation.bookmark.data.cache

import bookmarks.cache.BookmarkCacheDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

class BookmarkCacheDb_Impl : BookmarkCacheDb() {
  /**
   * The first getBookmarkDao call creates the DAO; later calls return the same instance.
   */
  private val bookmarkDaoLazy: Lazy<BookmarkCacheDao> = lazy { createBookmarkDao(this) }

  override protected fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1; the first hash string matches the one written into room_master_table
    // below.
    val migration = object : RoomOpenDelegate(1, "88f13e9744d6abb243a72865416987b3", "b28f09bcf366f5db4c044fe58b98f1ec") {
      override fun createAllTables(connection: SQLiteConnection) {
        // createdDate is NOT NULL here, and uid is the primary key that makes the DAO's INSERT OR
        // REPLACE overwrite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkCacheEntity` (`uid` TEXT NOT NULL, `selflink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88f13e9744d6abb243a72865416987b3')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `BookmarkCacheEntity`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to the opened connection.
        initInternal(this@BookmarkCacheDb_Impl,connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // FTS sync triggers are removed before migrating.
        dropFtsSyncTriggers(connection)
      }

      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBookmarkCacheEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // The arguments are name, type, not-null, primary key position, default value and
        // created-from; only uid has a primary key position.
        _columnsBookmarkCacheEntity.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsBookmarkCacheEntity.put("selflink", TableInfo.Column("selflink", "TEXT", true, 0, null, 1))
        _columnsBookmarkCacheEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
        // No foreign keys and no indices on this table.
        val _infoBookmarkCacheEntity: TableInfo = TableInfo("BookmarkCacheEntity", _columnsBookmarkCacheEntity, mutableSetOf(), mutableSetOf())
        val _existingBookmarkCacheEntity: TableInfo = TableInfo.read(connection, "BookmarkCacheEntity")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows both shapes.
        if (!_infoBookmarkCacheEntity.equals(_existingBookmarkCacheEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "BookmarkCacheEntity(jalvero.tordeno.foundation.bookmark.data.cache.BookmarkCacheEntity).\n"
              + " Expected:\n" + _infoBookmarkCacheEntity + "\n"
              + " Found:\n" + _existingBookmarkCacheEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return migration
  }

  override protected fun createInvalidationTracker(): InvalidationTracker  {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
    // With no shadow tables or views, only writes to BookmarkCacheEntity notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookmarkCacheEntity")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>  {
    val returnValue = mutableListOf<Migration>()
    return returnValue
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>  {
    val _typesMap = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _typesMap
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>  {
    val _typesMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // Maps the DAO to its converter list, which is empty.
    _typesMap.put(BookmarkCacheDao::class, BookmarkCacheDao_Impl.getRequiredConverters())
    return _typesMap
  }

  override fun getBookmarkDao(): BookmarkCacheDao = this.bookmarkDaoLazy.value

  override fun clearAllTables() {
    // Deletes every row from BookmarkCacheEntity; the false flag states that the table has no
    // foreign keys.
    super.performClear(false, "BookmarkCacheEntity")
  }

  companion object {
    private fun createBookmarkDao(_db: BookmarkCacheDb_Impl): BookmarkCacheDao_Impl = BookmarkCacheDao_Impl(_db)

    private fun initInternal(_db: BookmarkCacheDb_Impl, _connection: SQLiteConnection) {
    _db.internalInitInvalidationTracker(_connection)
    }
  }
}
