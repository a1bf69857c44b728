package postdata

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * A cached article: its id, kind, JSON payload and when it was stored.
 */
@Entity
data class PostEntity(
    @PrimaryKey val id: String,
    val kind: String,
    val json: String,
    val createdDate: ZonedDateTime,
)
