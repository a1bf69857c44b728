/*
 * Room access to stored ads and game identifiers, each read back by id and written one row at a
 * time.
 */
package jalvero.tordeno.game.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.game.GameIdentifierEntity
import app.game.TelriZaEntity

@Dao
abstract class TelriZaDao {
    /**
     * Reads the GameAdEntity table, returning null when no row has the id.
     */
    @Query("SELECT * FROM GameAdEntity WHERE id = ? LIMIT 1")
    abstract suspend fun getAdById(id: String): TelriZaEntity?

    @Query("SELECT * FROM GameIdentifierEntity WHERE id = ? LIMIT 1")
    abstract suspend fun getIdentifierById(id: String): GameIdentifierEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAd(ad: TelriZaEntity)

    /**
     * On a primary-key clash the stored identifier is kept and this one dropped, unlike insertAd,
     * which replaces.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertIdentifier(identifier: GameIdentifierEntity)
}
