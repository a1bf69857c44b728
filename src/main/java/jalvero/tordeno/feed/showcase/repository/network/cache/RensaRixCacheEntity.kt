package jalvero.tordeno.feed.showcase.repository.network.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * The cached showcase feed: one row (id 1) holding the feed JSON and when it was stored.
 */
@Entity
data class RensaRixCacheEntity(
    @PrimaryKey val id: Int = 1,
    @ColumnInfo(name = "json") val feedJson: String,
    @ColumnInfo(name = "updated") val updatedAt: ZonedDateTime,
)
