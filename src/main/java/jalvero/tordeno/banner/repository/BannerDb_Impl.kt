package jalvero.tordeno.banner.repository

import androidx.room.InvalidationTracker
import app.banner.BannerDao
import sqlutil.b_2
import kotlin.reflect.KClass
import u9.a0_2

class BannerDb_Impl : BannerDb() {
  private val _bannerDao: Lazy<BannerDao> = lazy {
    BannerDaoImpl(this)
  }

  protected override fun n(): a0_2 {
    // The first hash must equal the one written to room_master_table in a(); change both with the
    // schema.
    val _openDelegate: a0_2 = object : a0_2(1, "0b34928204b4d054666ec317bba839d2", "72f21ef54a3b56cda5ef3649a0e2e962") {
      public override fun a(connection: b_2) {
        // placementId is the only column and the key, so the table is a set of ids.
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `BannerEntity` (`placementId` TEXT NOT NULL, PRIMARY KEY(`placementId`))")
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        da.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b34928204b4d054666ec317bba839d2')")
      }

      public override fun b(connection: b_2) {
        // Drops the table with every stored id.
        da.a_2.a(connection, "DROP TABLE IF EXISTS `BannerEntity`")
      }

      public override fun f(connection: b_2) {
      }

      public override fun g(connection: b_2) {
        K(connection)
      }

      public override fun h(connection: b_2) {
      }

      public override fun i(connection: b_2) {
        z9.a_2.a(connection)
      }

      // Compares the expected table schema with the one found in the database
      public override fun j(connection: b_2): a0_2.a_2 {
        val _columnsBannerEntity: MutableMap<String, z9.n_2.a_2> = mutableMapOf()
        // Mirrors the CREATE TABLE above: placementId has 1 in the fourth slot, matching its
        // PRIMARY KEY.
        _columnsBannerEntity.put("placementId", z9.n_2.a_2("placementId", "TEXT", true, 1, null, 1))
        val _infoBannerEntity: z9.n_2 = z9.n_2("BannerEntity", _columnsBannerEntity, mutableSetOf(), mutableSetOf())
        val _existingBannerEntity: z9.n_2 = z9.n_2.e.a(connection, "BannerEntity")
        // On mismatch the result is false and the message shows expected and found schemas.
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return a0_2.a_2(false, "BannerEntity(jalvero.tordeno.banner.repository.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity)
        }
        return a0_2.a_2(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun m(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only BannerEntity is tracked for invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BannerEntity")
  }

  public override fun w(): Set<Class<out Any>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun j(autoMigrationSpecs: Map<Class<out Any>, Any>):
      List<Any> {
    // No auto-migrations exist at version 1.
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getBannerDao(): BannerDao = _bannerDao.value

  protected override fun y(): Map<KClass<*>, List<Any>> {
    val _daoMap: MutableMap<KClass<*>, List<Any>> = mutableMapOf()
    _daoMap.put(BannerDao::class, BannerDaoImpl.getRequiredConverters())
    return _daoMap
  }
}
