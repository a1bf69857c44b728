package app.banner

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per banner placement id kept in banner_db.
 */
@Entity
data class BannerEntity(
    @PrimaryKey val placementId: String,
)
