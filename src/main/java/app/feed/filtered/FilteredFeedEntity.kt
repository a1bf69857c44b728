package app.feed.filtered

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * The sections string is the primary key, so each set of sections holds one payload row.
 */
@Entity
data class FilteredFeedEntity(
    /**
     * Sections this payload's content belongs to.
     */
    @PrimaryKey val sections: String,

    /**
     * JSON raw content of this payload.
     */
    val json: String,

    /**
     * Last payload update time.
     */
    val updated: ZonedDateTime,
)
