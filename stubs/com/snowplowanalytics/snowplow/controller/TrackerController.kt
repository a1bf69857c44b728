// Stand-in for com.snowplowanalytics.snowplow.controller.TrackerController (Snowplow tracker v2+
// API; Maven Central serves only v1). Builds each event's payload, keeps it in a queue and POSTs
// the queue to the collector on a background thread; events the collector did not take stay queued.
package com.snowplowanalytics.snowplow.controller

import android.content.Context
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.LogLevel
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class TrackerController internal constructor(
    private val context: Context,
    val namespace: String,
    private val network: NetworkConfiguration,
    private val config: TrackerConfiguration,
) {
    val session: SessionController? = if (config.sessionContext) SessionController() else null

    /**
     * Events are held only in memory here and are lost when the process ends, whereas the real
     * tracker keeps them in a SQLite event store until they are sent.
     */
    private val queue = ArrayDeque<JSONObject>()
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "snowplow-emitter").apply { isDaemon = true } }

    fun track(event: SelfDescribing): UUID {
        val eventId = UUID.randomUUID()
        val now = System.currentTimeMillis()
        val entities = event.entities.toMutableList()
        session?.let {
            it.touch(now)
            // The real tracker's session entity also carries userId, previousSessionId and
            // firstEventId; this stub sends only these three fields.
            entities += SelfDescribingJson(
                "iglu:com.snowplowanalytics.snowplow/client_session/jsonschema/1-0-2",
                mapOf("sessionId" to it.sessionId, "sessionIndex" to it.sessionIndex, "storageMechanism" to "LOCAL_STORAGE"),
            )
        }
        if (config.applicationContext) {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            entities += SelfDescribingJson(
                "iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0",
                mapOf("version" to info.versionName.orEmpty(), "build" to PackageInfoCompat.getLongVersionCode(info).toString()),
            )
        }
        // Unlike the real tracker, no platform (device) entity and no tracker-version field tv are
        // added.
        val payload = JSONObject()
            .put("e", "ue")
            .put("eid", eventId.toString())
            .put("dtm", now.toString())
            .put("stm", now.toString())
            .put("p", "mob")
            .put("tna", namespace)
            .put("aid", config.appId)
            .put("ue_pr", SelfDescribingJson("iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0", event.payload.toJson()).toJson().toString())
            .put("co", SelfDescribingJson("iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1", JSONArray(entities.map { it.toJson() })).toJson().toString())
        log(LogLevel.DEBUG, "event ${event.payload.schema} $eventId")
        synchronized(queue) {
            queue.addLast(payload)
            while (queue.size > MAX_QUEUED) queue.removeFirst()
        }
        sender.execute(::flush)
        return eventId
    }

    private fun flush() {
        val batch = synchronized(queue) { queue.toList() }
        if (batch.isEmpty()) return
        val body = JSONObject()
            .put("schema", "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4")
            .put("data", JSONArray(batch.map { it.put("stm", System.currentTimeMillis().toString()) }))
        val base = if (network.endpoint.contains("://")) network.endpoint else "https://${network.endpoint}"
        try {
            val connection = URL("${base.trimEnd('/')}/com.snowplowanalytics.snowplow/tp2").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            network.requestHeaders.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = connection.responseCode
            connection.disconnect()
            if (code in 200..299) {
                synchronized(queue) { batch.forEach { sent -> queue.remove(sent) } }
                log(LogLevel.DEBUG, "sent ${batch.size} events")
            } else {
                log(LogLevel.ERROR, "collector answered $code, ${batch.size} events kept")
            }
        } catch (e: Exception) {
            log(LogLevel.ERROR, "sending failed, ${batch.size} events kept: $e")
        }
    }

    private fun log(level: LogLevel, message: String) {
        // Every level goes to Log.d here; the real tracker logs errors with Log.e.
        if (config.logLevel != LogLevel.OFF && level <= config.logLevel) Log.d("Snowplow", "$namespace: $message")
    }

    private companion object {
        const val MAX_QUEUED = 1000
        const val TIMEOUT_MS = 15_000
    }
}
