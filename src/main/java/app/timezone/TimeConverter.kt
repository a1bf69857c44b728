package app.timezone

import androidx.room.TypeConverter
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

/**
 * Stores a date as its epoch milliseconds and reads it back in the app's time zone. The DAOs name
 * the two directions differently; every name maps to the same pair.
 */
class TimeConverter {

    @TypeConverter
    fun toTimestamp(date: ZonedDateTime?): Long? = date?.toInstant()?.toEpochMilli()

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): ZonedDateTime? =
        timestamp?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), TimeZones.zone) }

    fun dateToTimestamp(date: ZonedDateTime?): Long? = toTimestamp(date)

    fun fromZonedDateTime(date: ZonedDateTime?): Long? = toTimestamp(date)

    fun convert(date: ZonedDateTime?): Long? = toTimestamp(date)

    fun timestampToDate(timestamp: Long?): ZonedDateTime? = fromTimestamp(timestamp)

    fun toZonedDateTime(timestamp: Long?): ZonedDateTime? = fromTimestamp(timestamp)

    fun toDateTime(timestamp: Long?): ZonedDateTime? = fromTimestamp(timestamp)
}
