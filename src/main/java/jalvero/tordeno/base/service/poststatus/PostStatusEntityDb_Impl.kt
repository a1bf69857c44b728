/*
 * Provides the concrete Room database for PostStatusEntity at schema version 3. Its open delegate
 * creates the table and room_master_table, writes the identity hash, and on open checks that the
 * live table layout matches the expected columns exactly. The invalidation tracker is set up on
 * every open and watches only PostStatusEntity. The DAO is built lazily once and then shared.
 */
package jalvero.tordeno.base.service.poststatus

import androidx.room.InvalidationTracker
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("SpellCheckingInspection", "NOTHING_TO_INLINE")
class PostStatusEntityDb_Impl : PostStatusEntityDb() {
    /**
     * Built on the first postStatusDao call and reused after that; Kotlin's default lazy is
     * synchronized, so concurrent first calls still build one instance.
     */
    private val _postStatusDao: Lazy<PostStatusDao> = lazy {
        PostStatusDaoImpl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _version: Int = 3
        // Must stay equal to the hash written into room_master_table in createAllTables; the two
        // strings hold the same value.
        val _identityHash: String = "0c3155289d0ac1c7fe52b27f80200cd1"
        val _legacyHash: String = "6592e13821bc63b8f75df3b8cafbfe85"
        return object : RoomOpenDelegate(_version, _identityHash, _legacyHash) {
            override fun onCreate(db: SQLiteConnection) {
            }

            override fun createAllTables(db: SQLiteConnection) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PostStatusEntity` (`uid` TEXT NOT NULL, `initialFetchDate` INTEGER NOT NULL, `publishedDate` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`uid`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                // Row id 42 holds the identity hash; INSERT OR REPLACE overwrites that row instead
                // of failing when it already exists.
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c3155289d0ac1c7fe52b27f80200cd1')"
                )
            }

            override fun dropAllTables(db: SQLiteConnection) {
                db.execSQL("DROP TABLE IF EXISTS `PostStatusEntity`")
            }

            override fun onOpen(db: SQLiteConnection) {
                // Prepares the invalidation tracker on each open; observers of PostStatusEntity
                // depend on it.
                this@PostStatusEntityDb_Impl.internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SQLiteConnection) {
            }

            override fun onPostMigrate(db: SQLiteConnection) {
                // Removes any full-text-search sync triggers after a migration; this schema
                // declares no FTS tables.
                dropFtsSyncTriggers(db)
            }

            // Compares the expected table layout with the one found in the database.
            override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsPostStatusEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The arguments are name, type, not-null, primary-key position, default and
                // origin: uid is key column 1, and every other column has position 0 and is not
                // part of the key.
                _columnsPostStatusEntity["uid"] = TableInfo.Column("uid", "TEXT", true, 1, null, 1)
                _columnsPostStatusEntity["initialFetchDate"] =
                    TableInfo.Column("initialFetchDate", "INTEGER", true, 0, null, 1)
                _columnsPostStatusEntity["publishedDate"] =
                    TableInfo.Column("publishedDate", "INTEGER", true, 0, null, 1)
                _columnsPostStatusEntity["isSeen"] = TableInfo.Column("isSeen", "INTEGER", true, 0, null, 1)
                _columnsPostStatusEntity["isNew"] = TableInfo.Column("isNew", "INTEGER", true, 0, null, 1)
                val _foreignKeysPostStatusEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPostStatusEntity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPostStatusEntity: TableInfo = TableInfo(
                    "PostStatusEntity",
                    _columnsPostStatusEntity, _foreignKeysPostStatusEntity, _indicesPostStatusEntity
                )
                val _existingPostStatusEntity: TableInfo = TableInfo.read(db, "PostStatusEntity")
                // Any difference in columns, types, nullability or keys fails validation, and the
                // message prints both layouts so the mismatch can be read directly.
                if (!_infoPostStatusEntity.equals(_existingPostStatusEntity)) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        """
            |PostStatusEntity(jalvero.tordeno.base.service.poststatus.PostStatusEntity).
            | Expected:
            |${_infoPostStatusEntity}
            | Found:
            |${_existingPostStatusEntity}
            """.trimMargin()
                    )
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        // There are no shadow tables or views, so only PostStatusEntity is tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PostStatusEntity")
    }

    /**
     * No automatic migrations or specs are declared for this database.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _result: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Maps the DAO to its converter list, which is empty, so no converter has to be registered
        // with the builder.
        _result.put(PostStatusDao::class, PostStatusDaoImpl.getRequiredConverters())
        return _result
    }

    override fun postStatusDao(): PostStatusDao = _postStatusDao.value

    override fun clearAllTables() {
        // false tells performClear there are no foreign keys to handle; every row of
        // PostStatusEntity is deleted.
        super.performClear(false, "PostStatusEntity")
    }
}
