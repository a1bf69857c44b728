package jalvero.tordeno.game.data.db

import migration.GameArchiveAutoMigration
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
class SelteViaDb_Impl : SelteViaDb() {
  /**
   * Built on first use and then reused, one DAO per database object.
   */
  private val selteViaDaoHolder: Lazy<SelteViaDao> = lazy {
    SelteViaDaoImpl(this)
  }

  override fun selteViaDao(): SelteViaDao = this.selteViaDaoHolder.value

  override fun n(): a0_2 {
    val _openDelegate = object : a0_2(2,
        "e872b037f890c86cd200738d8c0936f3", "cd1c3109bf40a09c3d3d991efc4854d6") {
      override fun a(connection: da.b_2) {
        // result is the only nullable column. gameId is the key, and progression is a NOT NULL
        // REAL.
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `GameProgressEntity` (`gameId` TEXT NOT NULL, `progression` REAL NOT NULL, `result` TEXT, PRIMARY KEY(`gameId`))")
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This literal must stay equal to the first hash passed to a0_2 above.
        da.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e872b037f890c86cd200738d8c0936f3')")
      }

      override fun b(connection: da.b_2) {
        // Drops only GameProgressEntity; room_master_table is left in place.
        da.a_2.a(connection, "DROP TABLE IF EXISTS `GameProgressEntity`")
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

      // Compares the table found in the database with the expected layout
      override fun j(connection: da.b_2): a0_2.a_2 {
        val _columnsGameProgressEntity: MutableMap<String, z9.n_2.a_2> = LinkedHashMap()
        _columnsGameProgressEntity.put("gameId", z9.n_2.a_2("gameId", "TEXT", true, 1, null, 1))
        _columnsGameProgressEntity.put("progression", z9.n_2.a_2("progression", "REAL", true, 0, null,
            1))
        // false here mirrors the nullable result column above. Making it NOT NULL means changing
        // both places.
        _columnsGameProgressEntity.put("result", z9.n_2.a_2("result", "TEXT", false, 0, null, 1))
        val _foreignKeysGameProgressEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesGameProgressEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoGameProgressEntity: z9.n_2 = z9.n_2("GameProgressEntity",
            _columnsGameProgressEntity, _foreignKeysGameProgressEntity, _indicesGameProgressEntity)
        val _existingGameProgressEntity: z9.n_2 = z9.n_2.e.a(connection, "GameProgressEntity")
        // Any difference returns false, with both the expected and the found layout in the
        // message.
        if (!_infoGameProgressEntity.equals(_existingGameProgressEntity)) {
          return a0_2.a_2(false,
              """
              |GameProgressEntity(jalvero.tordeno.game.data.model.GameProgressEntity).
              | Expected:
              |""".trimMargin() + _infoGameProgressEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGameProgressEntity)
        }
        // Reached only when the found table matches exactly.
        return a0_2.a_2(true, null)
      }
    }
    return _openDelegate
  }

  override fun j(autoMigrationSpecs: Map<Class<*>, Any>): MutableList<Any> {
    val _autoMigrationList: MutableList<Any> = mutableListOf()
    // The only migration handed back; a new instance is created on each call.
    _autoMigrationList.add(GameArchiveAutoMigration())
    return _autoMigrationList
  }

  override fun m(): androidx.room.c_2 {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    return androidx.room.c_2(this, _shadowTablesMap, _viewTables, "GameProgressEntity")
  }

  override fun w(): MutableSet<Class<out Any?>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out Any?>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun y(): MutableMap<KClass<*>, List<Any>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<Any>> = mutableMapOf()
    _typeConvertersMap.put(SelteViaDao::class,
        SelteViaDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }
}
