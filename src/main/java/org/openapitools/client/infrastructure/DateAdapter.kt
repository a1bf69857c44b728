/*
 * A Gson adapter that converts java.util.Date to and from an ISO offset date-time through
 * threetenbp; null is written and read as JSON null.
 */
package org.openapitools.client.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * A Date travels as an ISO-8601 date-time with offset; it is written in UTC, e.g.
 * "2024-03-01T09:30:00Z".
 */
class DateAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The Date's instant is placed at UTC before formatting, so the output always ends in
            // Z whatever the device time zone.
            out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(DateTimeUtils.toInstant(value).atOffset(ZoneOffset.UTC)))
        }
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Any offset is accepted on read: "2024-03-01T10:30:00+01:00" gives the same instant as
        // "2024-03-01T09:30:00Z".
        return DateTimeUtils.toDate(OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant())
    }
}
