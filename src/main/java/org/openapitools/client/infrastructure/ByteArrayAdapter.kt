/*
 * A Gson adapter that writes a ByteArray as a single Base64 string and reads it back; a JSON null
 * maps to a null array in both directions.
 */
package org.openapitools.client.infrastructure

import android.util.Base64
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Binary values travel as Base64 text, the JSON form of OpenAPI's "byte" format.
 */
class ByteArrayAdapter : TypeAdapter<ByteArray>() {
    override fun write(out: JsonWriter, value: ByteArray?) {
        if (value == null) {
            out.nullValue()
        } else {
            // NO_WRAP keeps the encoded value on one line, without the line breaks Base64 adds by
            // default.
            out.value(Base64.encodeToString(value, Base64.NO_WRAP))
        }
    }

    override fun read(reader: JsonReader): ByteArray? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return Base64.decode(reader.nextString(), Base64.DEFAULT)
    }
}
