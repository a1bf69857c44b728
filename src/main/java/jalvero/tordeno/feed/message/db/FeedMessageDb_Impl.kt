/*
 * Supplies Room with the concrete setup for the feed message database: how to create, drop and
 * validate its single FeedMessageEntity table at schema version 3, which table the invalidation
 * tracker watches, and how the DAO is built. On a fresh file the open delegate creates the table
 * and records the identity hash in room_master_table. On every open it checks the live table
 * against the expected shape. The DAO is created lazily once and then returned by every
 * feedMessageDao call.
 */
package jalvero.tordeno.feed.message.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ClassName")
public class FeedMessageDb_Impl : FeedMessageDb() {
    /**
     * lazy builds one DAO on the first feedMessageDao call and reuses it afterwards, so every
     * caller shares the same insert adapter and converter.
     */
    private val _feedMessageDao: Lazy<FeedMessageDao> = lazy {
        FeedMessageDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The identity hash given here must equal the value written into room_master_table in
        // createAllTables, because the stored hash is checked against it when an existing file is
        // opened.
        val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(version = 3, identityHash = "e8952cc80c9018e1873eb88b965239a9", legacyIdentityHash = "280191cea3bad3d350f11e9efb0e186e") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // All five columns are NOT NULL and messageId is the primary key; this definition
                // must stay in step with onValidateSchema and with the column list of the DAO's
                // insert statement.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `FeedMessageEntity` (`messageId` TEXT NOT NULL, `json` TEXT NOT NULL, `published` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `alreadyDisplayed` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the current
                // identity hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8952cc80c9018e1873eb88b965239a9')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity table is dropped; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `FeedMessageEntity`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
                //no ops
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on the opened connection, so observers of
                // FeedMessageEntity are notified of writes.
                this@FeedMessageDb_Impl.internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection): Unit {
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
                // Runs after any migration step has finished.
                dropFtsSyncTriggers(connection)
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Builds the expected table shape column by column; every flag here must describe
                // what createAllTables creates.
                val _columnsFeedMessageEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsFeedMessageEntity.put("messageId", TableInfo.Column(name = "messageId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsFeedMessageEntity.put("json", TableInfo.Column(name = "json", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsFeedMessageEntity.put("published", TableInfo.Column(name = "published", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsFeedMessageEntity.put("createdDate", TableInfo.Column(name = "createdDate", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsFeedMessageEntity.put("alreadyDisplayed", TableInfo.Column(name = "alreadyDisplayed", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysFeedMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesFeedMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoFeedMessageEntity: TableInfo = TableInfo(name = "FeedMessageEntity", columns = _columnsFeedMessageEntity, foreignKeys = _foreignKeysFeedMessageEntity, indices = _indicesFeedMessageEntity)
                // Reads the actual shape of the table from the open connection.
                val _existingFeedMessageEntity: TableInfo = TableInfo.read(connection, "FeedMessageEntity")
                // A difference in any column's type, nullability or primary key position, or in
                // foreign keys or indices, fails validation, and the message shows both expected
                // and found shapes.
                if (!_infoFeedMessageEntity.equals(_existingFeedMessageEntity)) {
                    return RoomOpenDelegate.ValidationResult(false, "FeedMessageEntity(jalvero.tordeno.feed.message.db.entity.FeedMessageEntity).\n Expected:\n" + _infoFeedMessageEntity + "\n Found:\n" + _existingFeedMessageEntity)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openCallback
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Only FeedMessageEntity is tracked; there are no shadow tables and no views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FeedMessageEntity")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No automatic migrations are declared, so moving between schema versions depends on
        // migrations supplied elsewhere.
        return ArrayList<Migration>()
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Registers the DAO with the empty converter list from FeedMessageDao_Impl.
        __typeConvertersMap.put(FeedMessageDao::class, FeedMessageDao_Impl.Companion.getEmptyList())
        return __typeConvertersMap
    }

    public override fun feedMessageDao(): FeedMessageDao {
        return _feedMessageDao.value
    }

    override fun clearAllTables() {
        // false tells the clear that the table has no foreign keys to account for.
        super.performClear(false, "FeedMessageEntity")
    }
}
