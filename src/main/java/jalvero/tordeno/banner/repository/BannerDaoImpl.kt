/*
 * Implements BannerDao directly over a Room connection. insert saves one placement id through
 * BannerEntityInsertionAdapter, deleteAll empties the table, and exists answers whether a given
 * placement id is stored. Both writes run inside a transaction, and the lookup runs read-only.
 */
package jalvero.tordeno.banner.repository

import app.banner.BannerDao
import app.banner.BannerEntity
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class BannerDaoImpl(private val __db: RoomDatabase) : BannerDao {
    /**
     * One adapter is reused for every insert. Its OR REPLACE means a repeated placement id still
     * leaves a single row.
     */
    private val insertionAdapter = BannerEntityInsertionAdapter()

    override suspend fun insert(bannerEntity: BannerEntity) {
        performSuspending(__db, false, true) { __connection
                                                                  ->
            insertionAdapter.insert(__connection,
                bannerEntity)
        }
    }

    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM BannerEntity"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE. On an empty table it simply changes nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun exists(placementId: String): Boolean {
        // The CASE wrapper makes the query return one row holding 1 or 0, instead of returning no
        // row when nothing matches.
        val _sql: String = "SELECT CASE WHEN EXISTS(SELECT 1 FROM BannerEntity WHERE placementId = ?) THEN 1 ELSE 0 END"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, placementId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // 1 means a row with this placementId exists, and 0 means none does.
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
