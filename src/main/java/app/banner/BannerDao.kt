package app.banner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bannerEntity: BannerEntity)

    @Query("DELETE FROM BannerEntity")
    suspend fun deleteAll()

    @Query("SELECT CASE WHEN EXISTS(SELECT 1 FROM BannerEntity WHERE placementId = ?) THEN 1 ELSE 0 END")
    suspend fun exists(placementId: String): Boolean

    /**
     * The table holds only the placement id, so a stored banner is rebuilt from its key.
     */
    suspend fun getBanner(placementId: String): BannerEntity? =
        if (exists(placementId)) BannerEntity(placementId) else null
}
