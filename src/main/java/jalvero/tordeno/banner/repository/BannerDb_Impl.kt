/*
 * Backs BannerDb with one BannerEntity table whose only column, placementId, is the primary key.
 * The open delegate creates, drops and validates that table, the invalidation tracker watches it,
 * and getBannerDao returns one lazily created BannerDaoImpl bound to this database. Room calls
 * createAllTables for a new file, the migrate hooks around upgrades and onValidateSchema before
 * use. With no migrations declared, the schema stays at version 1.
 */
package jalvero.tordeno.banner.repository

import androidx.room.InvalidationTracker
import app.banner.BannerDao
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

class BannerDb_Impl : BannerDb() {
  /**
   * The DAO is created on the first getBannerDao call and reused afterwards.
   */
  private val _bannerDao: Lazy<BannerDao> = lazy {
    BannerDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // This is version 1. The first string is the same value that createAllTables records in
    // room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "0b34928204b4d054666ec317bba839d2", "7233d0b655ad9fbc70714bf358137332") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // This must agree with onValidateSchema. A placementId with any other type or nullability
        // fails validation on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`placementId` TEXT NOT NULL, PRIMARY KEY(`placementId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b34928204b4d054666ec317bba839d2')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BannerEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers BannerEntity for change tracking each time the database opens.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text sync triggers before migrations run.
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected table schema with the one found in the database
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBannerEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // placementId is TEXT and NOT NULL, and sits at primary key position 1 as the only key
        // column.
        _columnsBannerEntity.put("placementId", TableInfo.Column("placementId", "TEXT", true, 1, null, 1))
        val _infoBannerEntity: TableInfo = TableInfo("BannerEntity", _columnsBannerEntity, mutableSetOf(), mutableSetOf())
        val _existingBannerEntity: TableInfo = TableInfo.read(connection, "BannerEntity")
        // A mismatch returns an invalid result whose message lists the expected table and the one
        // found.
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "BannerEntity(jalvero.tordeno.banner.repository.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables and no views, so BannerEntity is the only tracked table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BannerEntity")
  }

  override fun clearAllTables() {
    // The false argument means there are no foreign keys to account for while clearing.
    super.performClear(false, "BannerEntity")
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Version 1 declares no auto-migrations, so this list is empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getBannerDao(): BannerDao = _bannerDao.value

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // BannerDaoImpl requests no converter classes.
    _daoMap.put(BannerDao::class, BannerDaoImpl.getRequiredConverters())
    return _daoMap
  }
}
