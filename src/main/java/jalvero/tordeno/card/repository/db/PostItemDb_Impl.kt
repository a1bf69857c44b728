/*
 * Implements PostItemDb for Room. It supplies the open delegate that creates, drops and validates
 * the single PostEntity table at schema version 2. It also sets up an invalidation tracker that
 * watches that table for Flow queries, and a PostDaoImpl created on first use. It declares no
 * auto-migrations and no extra converter classes.
 */
package jalvero.tordeno.card.repository.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PostItemDb_Impl : PostItemDb() {
  /**
   * Created on the first postDao() call and returned unchanged afterwards, so every caller shares
   * one DAO.
   */
  private val _postDao: Lazy<PostDao> = lazy {
    PostDaoImpl(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Tracks only PostEntity, with no FTS shadow tables or views; this is what makes findById's
    // Flow re-run after writes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostEntity")
  }

  public override fun clearAllTables(): Unit {
    // Deletes every row of PostEntity; false says there are no foreign keys to account for.
    super.performClear(false, "PostEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists PostDao with no required converters, matching PostDaoImpl.getRequiredConverters.
    _typeConvertersMap.put(PostDao::class, PostDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 with identity hashes; on open, Room compares the stored hash with these to
    // tell whether the schema changed.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "0da0ffd9f38ccc5a0ffc018fe667b311", "78a65a677a0f6e6f944d7952dd34bea3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and constraints here must match onValidateSchema below, or opening fails
        // validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PostEntity` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `json` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room keeps the schema's identity hash in row 42 of room_master_table.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0da0ffd9f38ccc5a0ffc018fe667b311')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `PostEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The tracker is set up on every open so that queries can observe table changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrating; this schema defines no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPostEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary-key position: 1 for id, 0 for columns outside the
        // key.
        _columnsPostEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostEntity.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPostEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPostEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPostEntity: TableInfo = TableInfo("PostEntity", _columnsPostEntity,
            _foreignKeysPostEntity, _indicesPostEntity)
        val _existingPostEntity: TableInfo = TableInfo.read(connection, "PostEntity")
        // Any difference in columns, types, nullability, keys or indices between the expected and
        // actual table gives an invalid result that carries both descriptions.
        if (!_infoPostEntity.equals(_existingPostEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PostEntity(jalvero.tordeno.card.repository.db.data.PostEntity).
              | Expected:
              |""".trimMargin() + _infoPostEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPostEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun postDao(): PostDao = _postDao.value
}
