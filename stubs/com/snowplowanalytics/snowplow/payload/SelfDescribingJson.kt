// Stand-in for com.snowplowanalytics.snowplow.payload.SelfDescribingJson (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.payload

import org.json.JSONObject

class SelfDescribingJson(val schema: String, val data: Any?) {
    fun toJson(): JSONObject = JSONObject()
        .put("schema", schema)
        .put("data", JSONObject.wrap(data) ?: JSONObject.NULL)
}
