/*
 * Supplies the concrete database behind SectionCacheDb for its single CachedSectionEntity table.
 * The open delegate creates that table on a new file, checks it against the expected shape on an
 * existing one, and starts invalidation tracking on open, so CachedSectionDao's stream re-queries
 * after writes. The DAO is built on the first cachedSectionDao call and reused afterwards. No
 * auto-migrations or spec classes are supplied, and clearAllTables empties only the entity table.
 */
package jalvero.tordeno.section.repository.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import data.cache.SectionCache
import kotlin.reflect.KClass

class SectionCacheDb_Impl : SectionCacheDb() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still share one DAO bound
     * to this database.
     */
    private val _cachedSectionDao = lazy { CachedSectionDao(this@SectionCacheDb_Impl) }
    override fun cachedSectionDao(): SectionCache {
        return _cachedSectionDao.value
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // 3 is the schema version; the first hash is the value createAllTables stores in
        // room_master_table, which is compared on later opens to detect a changed schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "d3c7cab608f5f01221748c9a308bf298", "77c9bc9872e1f0703a6a5d59db3b18d9") {
            override fun createAllTables(connection: SQLiteConnection) {
                // NOT NULL on both columns matches the non-null Long and String the DAO reads
                // back.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CachedSectionEntity` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3c7cab608f5f01221748c9a308bf298')")
            }
            // Only the entity table is dropped; room_master_table is left in place.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `CachedSectionEntity`")
            }
            override fun onCreate(connection: SQLiteConnection) {
            }
            override fun onOpen(connection: SQLiteConnection) {
                // Without this, writes would not mark the table invalid and getSource would never
                // re-emit after save.
                this@SectionCacheDb_Impl.internalInitInvalidationTracker(connection)
            }
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }
            override fun onPostMigrate(connection: SQLiteConnection) {
            }
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsCachedSectionEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The fourth argument is the primary key position: id is 1 and json is 0, meaning
                // json is not part of the key.
                _columnsCachedSectionEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsCachedSectionEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, 1))
                val _foreignKeysCachedSectionEntity: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesCachedSectionEntity: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                val _infoCachedSectionEntity = TableInfo("CachedSectionEntity", _columnsCachedSectionEntity, _foreignKeysCachedSectionEntity, _indicesCachedSectionEntity)
                val _existingCachedSectionEntity = TableInfo.read(connection, "CachedSectionEntity")
                // Equality covers columns, foreign keys and indices; on any mismatch both
                // descriptions are returned so the failure shows expected against found.
                if (!_infoCachedSectionEntity.equals(_existingCachedSectionEntity)) {
                    return RoomOpenDelegate.ValidationResult(false, "CachedSectionEntity(jalvero.tordeno.section.repository.database.CachedSectionEntity).\n" +
                    " Expected:\n" + _infoCachedSectionEntity + "\n" +
                    " Found:\n" + _existingCachedSectionEntity)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()

        // The empty maps mean no FTS shadow tables or views; the named table is the same one
        // getSource watches.
        return InvalidationTracker(this,_shadowTablesMap, _viewTables,"CachedSectionEntity")
    }
    public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        val _requiredAutoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return _requiredAutoMigrationSpecs
    }
    protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Keyed by the DAO's declared type, SectionCache, with the DAO's empty converter list.
        _typeConvertersMap.put(SectionCache::class, CachedSectionDao.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // False says no foreign keys need handling; afterwards the table holds no rows until the
        // next save.
        super.performClear(false, "CachedSectionEntity")
    }
}
