/*
 * Room queries over stored game progress: watch one game or several as flows, replace a game's
 * row, or empty the whole table.
 */
package jalvero.tordeno.game.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.game.GameProgressEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GameProgressDao {
    /**
     * Emits null while no row has that gameId, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM GameProgressEntity WHERE gameId = ? LIMIT 1")
    abstract fun observeGame(id: String): Flow<GameProgressEntity?>

    /**
     * Ids with no stored row are simply absent, so the emitted list can be shorter than ids.
     */
    @Query("SELECT * FROM GameProgressEntity WHERE gameId IN (:ids)")
    abstract fun observeGames(ids: Array<String>): Flow<List<GameProgressEntity>>

    @Query("DELETE FROM GameProgressEntity")
    abstract suspend fun deleteAll()

    /**
     * A row with the same primary key is replaced by this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(entity: GameProgressEntity)
}
