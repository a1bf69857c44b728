/*
 * A Gson adapter for threetenbp LocalDateTime as ISO date-time text without an offset; JSON null
 * maps to null.
 */
package org.openapitools.client.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A LocalDateTime travels as ISO-8601 text, e.g. "2024-03-01T09:30:00".
 */
class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A non-zero fraction of a second is written with only the digits it needs, e.g.
            // 09:30:00.5; a zero fraction is left out.
            out.value(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value))
        }
    }

    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // No offset is read, so text such as "2024-03-01T09:30:00+01:00" fails to parse.
        return LocalDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
