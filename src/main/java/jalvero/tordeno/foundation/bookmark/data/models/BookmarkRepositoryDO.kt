/*
 * Holds one saved bookmark: its uid, selflink and saved time.
 */
package jalvero.tordeno.foundation.bookmark.data.models

import org.threeten.bp.ZonedDateTime

data class BookmarkRepositoryDO(
        val uid: String,
        val selflink: String,
        val savedDate: ZonedDateTime
)
