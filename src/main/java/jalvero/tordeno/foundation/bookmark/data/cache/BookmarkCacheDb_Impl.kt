package jalvero.tordeno.foundation.bookmark.data.cache

import bookmarks.cache.BookmarkCacheDao
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL

class BookmarkCacheDb_Impl : BookmarkCacheDb() {
  /**
   * The DAO is built on first use and reused afterwards. Kotlin's lazy is synchronized by default.
   */
  private val bookmarkDaoLazy: Lazy<BookmarkCacheDao> = lazy { createBookmarkDao(this) }

  override protected fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1. The first identity string must stay equal to the one written into
    // room_master_table below.
    val migration = object : RoomOpenDelegate(1, "88f13e9744d6abb243a72865416987b3", "b29fa2ad5352117b81006f741317820e") {
      override fun createAllTables(connection: androidx.sqlite.SQLiteConnection) {
        // uid is the sole primary key, so at most one row exists per uid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkCacheEntity` (`uid` TEXT NOT NULL, `selflink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 combined with OR REPLACE keeps a single identity row, even if creation
        // runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88f13e9744d6abb243a72865416987b3')")
      }

      override fun dropAllTables(connection: androidx.sqlite.SQLiteConnection) {
        // Dropping the table discards every cached bookmark.
        connection.execSQL("DROP TABLE IF EXISTS `BookmarkCacheEntity`")
      }

      override fun onCreate(connection: androidx.sqlite.SQLiteConnection) {
      }

      override fun onOpen(connection: androidx.sqlite.SQLiteConnection) {
        initInternal(this@BookmarkCacheDb_Impl,connection)
      }

      override fun onPostMigrate(connection: androidx.sqlite.SQLiteConnection) {
      }

      override fun onPreMigrate(connection: androidx.sqlite.SQLiteConnection) {
        androidx.room.util.dropFtsSyncTriggers(connection)
      }

      // The expected columns mirror the CREATE statement above. Changing one without the other
      // makes this check fail and return both descriptions.
      override fun onValidateSchema(connection: androidx.sqlite.SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBookmarkCacheEntity: MutableMap<String, androidx.room.util.TableInfo.Column> = mutableMapOf<String, androidx.room.util.TableInfo.Column>()
        _columnsBookmarkCacheEntity.put("uid", androidx.room.util.TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsBookmarkCacheEntity.put("selflink", androidx.room.util.TableInfo.Column("selflink", "TEXT", true, 0, null, 1))
        _columnsBookmarkCacheEntity.put("createdDate", androidx.room.util.TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
        // No foreign keys and no indices on this table.
        val _infoBookmarkCacheEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("BookmarkCacheEntity", _columnsBookmarkCacheEntity, mutableSetOf(), mutableSetOf())
        val _existingBookmarkCacheEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(connection, "BookmarkCacheEntity")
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

  override protected fun createInvalidationTracker(): androidx.room.InvalidationTracker  {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
    // BookmarkCacheEntity is the only table listed. The maps are empty because there are no shadow
    // or view tables.
    return androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookmarkCacheEntity")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration>  {
    val returnValue = mutableListOf<Migration>()
    return returnValue
  }

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>>  {
    val _typesMap = mutableSetOf<Class<out AutoMigrationSpec>>()
    return _typesMap
  }

  override fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>>  {
    val _typesMap = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    // The bookmark DAO needs no type converters; its list is empty.
    _typesMap.put(BookmarkCacheDao::class, BookmarkCacheDao_Impl.getRequiredConverters())
    return _typesMap
  }

  override fun getBookmarkDao(): BookmarkCacheDao = this.bookmarkDaoLazy.value

  companion object {
    private fun createBookmarkDao(_db: BookmarkCacheDb_Impl): BookmarkCacheDao_Impl = BookmarkCacheDao_Impl(_db)

    private fun initInternal(_db: BookmarkCacheDb_Impl, _connection: androidx.sqlite.SQLiteConnection) {
    _db.internalInitInvalidationTracker(_connection)
    }
  }
}
