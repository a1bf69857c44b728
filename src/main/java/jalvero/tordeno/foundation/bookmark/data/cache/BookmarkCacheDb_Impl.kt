package jalvero.tordeno.foundation.bookmark.data.cache

import bookmarks.cache.BookmarkCacheDao
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate

class BookmarkCacheDb_Impl : BookmarkCacheDb() {
  /**
   * The DAO is built on first use and reused afterwards. Kotlin's lazy is synchronized by default.
   */
  private val bookmarkDaoLazy: Lazy<BookmarkCacheDao> = lazy { createBookmarkDao(this) }

  override protected fun n(): RoomOpenDelegate {
    // Schema version 1. The first identity string must stay equal to the one written into
    // room_master_table below.
    val migration = object : RoomOpenDelegate(1, "88f13e9744d6abb243a72865416987b3", "b29fa2ad5352117b81006f741317820e") {
      override fun a(connection: androidx.sqlite.SQLiteConnection) {
        // uid is the sole primary key, so at most one row exists per uid.
        androidx.sqlite.SQLite.a(connection, "CREATE TABLE IF NOT EXISTS `BookmarkCacheEntity` (`uid` TEXT NOT NULL, `selflink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        androidx.sqlite.SQLite.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 combined with OR REPLACE keeps a single identity row, even if creation
        // runs again.
        androidx.sqlite.SQLite.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88f13e9744d6abb243a72865416987b3')")
      }

      override fun b(connection: androidx.sqlite.SQLiteConnection) {
        // Dropping the table discards every cached bookmark.
        androidx.sqlite.SQLite.a(connection, "DROP TABLE IF EXISTS `BookmarkCacheEntity`")
      }

      override fun f(connection: androidx.sqlite.SQLiteConnection) {
      }

      override fun g(connection: androidx.sqlite.SQLiteConnection) {
        initInternal(this@BookmarkCacheDb_Impl,connection)
      }

      override fun h(connection: androidx.sqlite.SQLiteConnection) {
      }

      override fun i(connection: androidx.sqlite.SQLiteConnection) {
        androidx.room.util.DBUtil.a(connection)
      }

      // The expected columns mirror the CREATE statement above. Changing one without the other
      // makes this check fail and return both descriptions.
      override fun j(connection: androidx.sqlite.SQLiteConnection): RoomOpenDelegate.a_2 {
        val _columnsBookmarkCacheEntity: MutableMap<String, androidx.room.util.TableInfo.a_2> = mutableMapOf<String, androidx.room.util.TableInfo.a_2>()
        _columnsBookmarkCacheEntity.put("uid", androidx.room.util.TableInfo.a_2("uid", "TEXT", true, 1, null, 1))
        _columnsBookmarkCacheEntity.put("selflink", androidx.room.util.TableInfo.a_2("selflink", "TEXT", true, 0, null, 1))
        _columnsBookmarkCacheEntity.put("createdDate", androidx.room.util.TableInfo.a_2("createdDate", "INTEGER", true, 0, null, 1))
        // No foreign keys and no indices on this table.
        val _infoBookmarkCacheEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo("BookmarkCacheEntity", _columnsBookmarkCacheEntity, mutableSetOf(), mutableSetOf())
        val _existingBookmarkCacheEntity: androidx.room.util.TableInfo = androidx.room.util.TableInfo.e.a(connection, "BookmarkCacheEntity")
        if (!_infoBookmarkCacheEntity.equals(_existingBookmarkCacheEntity)) {
          return RoomOpenDelegate.a_2(false, "BookmarkCacheEntity(jalvero.tordeno.foundation.bookmark.data.cache.BookmarkCacheEntity).\n"
              + " Expected:\n" + _infoBookmarkCacheEntity + "\n"
              + " Found:\n" + _existingBookmarkCacheEntity)
        }
        return RoomOpenDelegate.a_2(true, null)
      }
    }
    return migration
  }

  override protected fun m(): androidx.room.c_2  {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf<String, MutableSet<String>>()
    // BookmarkCacheEntity is the only table listed. The maps are empty because there are no shadow
    // or view tables.
    return androidx.room.c_2(this, _shadowTablesMap, _viewTables, "BookmarkCacheEntity")
  }

  override fun j(autoMigrationSpecs: Map<Class<out Any>, Any>): MutableList<Any>  {
    val returnValue = mutableListOf<Any>()
    return returnValue
  }

  override fun w(): MutableSet<Class<out Any>>  {
    val _typesMap = mutableSetOf<Class<out Any>>()
    return _typesMap
  }

  override fun y(): MutableMap<KClass<out Any>, List<KClass<out Any>>>  {
    val _typesMap = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    // The bookmark DAO needs no type converters; its list is empty.
    _typesMap.put(BookmarkCacheDao::class, BookmarkCacheDao_Impl.getRequiredConverters())
    return _typesMap
  }

  override fun getBookmarkDao(): BookmarkCacheDao = this.bookmarkDaoLazy.value

  companion object {
    private fun createBookmarkDao(_db: BookmarkCacheDb_Impl): BookmarkCacheDao_Impl = BookmarkCacheDao_Impl(_db)

    private fun initInternal(_db: BookmarkCacheDb_Impl, _connection: androidx.sqlite.SQLiteConnection) {
    _db.K(_connection)
    }
  }
}
