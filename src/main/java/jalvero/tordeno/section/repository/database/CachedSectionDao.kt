/*
 * Keeps a cached section as an id plus JSON row and exposes it as a reactive stream. save writes
 * through an insert-or-replace adapter built once in init, so it holds no per-call state.
 * getSource re-reads row id 1 whenever the CachedSectionEntity table is invalidated. Both methods
 * work on the database handed to the constructor. Only id 1 is observed, so an entry saved under
 * another id is stored but never emitted.
 */
package jalvero.tordeno.section.repository.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import data.cache.SectionCache
import data.cache.SectionCacheEntry
import io.reactivex.rxjava3.core.Flowable
import kotlin.reflect.KClass

class CachedSectionDao(__db: RoomDatabase) : SectionCache() {
    private final val __db: RoomDatabase
    private final val __insertAdapterOfCachedSectionEntity: EntityInsertAdapter<SectionCacheEntry>
    init {
        this@CachedSectionDao.__db = __db
        this@CachedSectionDao.__insertAdapterOfCachedSectionEntity = object : EntityInsertAdapter<SectionCacheEntry>() {
            protected override fun createQuery(): String {
                // Because id is the primary key, saving id 1 twice leaves one row holding the
                // second JSON rather than failing on the duplicate key.
                val _builder = StringBuilder("INSERT OR REPLACE INTO `CachedSectionEntity` (`id`,`json`) VALUES (?,?)")
                return _builder.toString()
            }
            protected override fun bind(statement: SQLiteStatement, entity: SectionCacheEntry){
                // Parameter positions start at 1 and follow the column order in the INSERT, so id
                // goes to 1 and json to 2.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.json)
            }
        }
    }
    override fun save(entity: SectionCacheEntry){
        // Blocks the calling thread and runs as a write inside a transaction; the flags are
        // read-only false and in-transaction true.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfCachedSectionEntity.insert(_connection, entity)
        }
    }
    public override fun getSource(): Flowable<SectionCacheEntry> {
        val _sql: String = "SELECT * FROM CachedSectionEntity WHERE CachedSectionEntity.id = 1"
        // The table array lists what to watch, so each write to CachedSectionEntity re-runs this
        // query and pushes the new row downstream.
        return RxRoom.createFlowable(__db, false, arrayOf("CachedSectionEntity"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by name so the column order of SELECT * does not matter,
                // and a missing column throws instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
                val _result: SectionCacheEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpJson: String
                    _tmpJson = _stmt.getText(_columnIndexOfJson)
                    _result = SectionCacheEntry(_tmpId, _tmpJson)
                } else {
                    // With no row, nothing is emitted until a write brings one.
                    _result = null
                }
                _result
            } finally {
                // Runs even if a column lookup or read throws, so the prepared statement is never
                // left open.
                _stmt.close()
            }
        })
    }
    companion object {
        /**
         * The DAO needs no type converters; the database's converter map reads this list.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
