// Stand-in for com.snowplowanalytics.snowplow.event.SelfDescribing (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/** An event of the given schema and data, with the entities (context) sent along with it. */
class SelfDescribing(schema: String, data: Map<String, Any?>) {
    val payload = SelfDescribingJson(schema, data)
    var entities: List<SelfDescribingJson> = emptyList()
        private set

    fun entities(entities: List<SelfDescribingJson>): SelfDescribing = apply { this.entities = entities }
}
