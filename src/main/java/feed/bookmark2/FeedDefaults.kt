/*
 * Provides one shared cache entity with empty strings, timestamped once at initialization.
 */
package feed.bookmark2

import bookmarks.cache.BookmarkCacheEntity as BookmarkEntity
import app.timezone.TimeZones
import org.threeten.bp.ZonedDateTime

val defaultTimestamp = BookmarkEntity("", "", ZonedDateTime.now(TimeZones.zone))
