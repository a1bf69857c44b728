package jalvero.tordeno.game.data.db

import u9.a0_2
import kotlin.reflect.KClass

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
  "UNUSED_ANONYMOUS_PARAMETER",
)
class TelriZaDb_Impl : TelriZaDb() {
  /**
   * Built on first use and then reused. Kotlin's default lazy is synchronized, so concurrent first
   * calls still share one DAO.
   */
  private val telriZaDaoHolder: Lazy<TelriZaDao> = lazy {
    TelriZaDaoImpl(this)
  }

  override fun telriZaDao(): TelriZaDao = this.telriZaDaoHolder.value

  override fun n(): a0_2 {
    val _openDelegate = object : a0_2(1,
        "d3c83dbd5ebf421a34f1e789fbc471bb", "2f3429f189bbe89facdd6ffc9da3b37c") {
      override fun a(connection: da.b_2) {
        // Both tables have the same shape: a TEXT primary key id and a NOT NULL INTEGER
        // createdDate.
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `GameAdEntity` (`id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `GameIdentifierEntity` (`id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This literal must stay equal to the first hash passed to a0_2 above, so change both
        // together.
        da.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3c83dbd5ebf421a34f1e789fbc471bb')")
      }

      override fun b(connection: da.b_2) {
        // Drops only the two entity tables; room_master_table is left in place.
        da.a_2.a(connection, "DROP TABLE IF EXISTS `GameAdEntity`")
        da.a_2.a(connection, "DROP TABLE IF EXISTS `GameIdentifierEntity`")
      }

      override fun f(connection: da.b_2) {
      }

      override fun g(connection: da.b_2) {
        K(connection)
      }

      override fun h(connection: da.b_2) {
      }

      override fun i(connection: da.b_2) {
        z9.a_2.a(connection)
      }

      // Compares the tables found in the database with the expected layout
      override fun j(connection: da.b_2): a0_2.a_2 {
        val _columnsTelriZaEntity: MutableMap<String, z9.n_2.a_2> = LinkedHashMap()
        // These entries must match the CREATE TABLE text above column for column. Any drift makes
        // this check return false.
        _columnsTelriZaEntity.put("id", z9.n_2.a_2("id", "TEXT", true, 1, null, 1))
        _columnsTelriZaEntity.put("createdDate", z9.n_2.a_2("createdDate", "INTEGER", true, 0, null, 1))
        // No foreign keys or indices are declared, so the table found must have none either for
        // equals to pass.
        val _foreignKeysTelriZaEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTelriZaEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoTelriZaEntity: z9.n_2 = z9.n_2("GameAdEntity", _columnsTelriZaEntity, _foreignKeysTelriZaEntity, _indicesTelriZaEntity)
        val _existingTelriZaEntity: z9.n_2 = z9.n_2.e.a(connection, "GameAdEntity")
        // Returns at the first mismatch, so GameIdentifierEntity is not checked when this table
        // differs.
        if (!_infoTelriZaEntity.equals(_existingTelriZaEntity)) {
          return a0_2.a_2(false,
              """
              |GameAdEntity(jalvero.tordeno.game.data.model.GameAdEntity).
              | Expected:
              |""".trimMargin() + _infoTelriZaEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTelriZaEntity)
        }
        val _columnsGameIdentifierEntity: MutableMap<String, z9.n_2.a_2> = LinkedHashMap()
        _columnsGameIdentifierEntity.put("id", z9.n_2.a_2("id", "TEXT", true, 1, null, 1))
        _columnsGameIdentifierEntity.put("createdDate", z9.n_2.a_2("createdDate", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysGameIdentifierEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesGameIdentifierEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoGameIdentifierEntity: z9.n_2 = z9.n_2("GameIdentifierEntity",
            _columnsGameIdentifierEntity, _foreignKeysGameIdentifierEntity,
            _indicesGameIdentifierEntity)
        val _existingGameIdentifierEntity: z9.n_2 = z9.n_2.e.a(connection,
            "GameIdentifierEntity")
        if (!_infoGameIdentifierEntity.equals(_existingGameIdentifierEntity)) {
          return a0_2.a_2(false,
              """
              |GameIdentifierEntity(jalvero.tordeno.game.data.model.GameIdentifierEntity).
              | Expected:
              |""".trimMargin() + _infoGameIdentifierEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGameIdentifierEntity)
        }
        // Reached only when both tables match their expected layout exactly.
        return a0_2.a_2(true, null)
      }
    }
    return _openDelegate
  }

  override fun j(autoMigrationSpecs: Map<Class<*>, Any>): MutableList<Any> {
    // This database has no auto-migrations, unlike SelteViaDb.
    val _autoMigrationList: MutableList<Any> = mutableListOf()
    return _autoMigrationList
  }

  override fun m(): androidx.room.c_2 {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // Both table names are listed; the two maps stay empty.
    return androidx.room.c_2(this, _shadowTablesMap, _viewTables, "GameAdEntity", "GameIdentifierEntity")
  }

  override fun w(): MutableSet<Class<out Any?>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out Any?>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun y(): MutableMap<KClass<*>, List<Any>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<Any>> = mutableMapOf()
    // The map is keyed by DAO class. TelriZaDaoImpl needs no converters supplied from outside.
    _typeConvertersMap.put(TelriZaDao::class,
        TelriZaDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }
}
