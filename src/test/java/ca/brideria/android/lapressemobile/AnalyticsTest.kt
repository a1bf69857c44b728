package ca.brideria.android.lapressemobile

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Analytics: the app opened from the launcher is tracked, and the Snowplow tracker posts the event to its collector. */
class AnalyticsTest : AppStartTest() {

    @Test
    fun theAppOpenedReachesTheCollector() {
        val received = CopyOnWriteArrayList<JSONObject>()
        val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/com.snowplowanalytics.snowplow/tp2") { exchange ->
                val batch = JSONObject(exchange.requestBody.reader().readText()).getJSONArray("data")
                (0 until batch.length()).forEach { received += JSONObject(batch.getJSONObject(it).getString("ue_pr")).getJSONObject("data") }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        try {
            // The app makes its tracker (SnowplowTracker) with its graph, at the first screen, on a collector out of reach;
            // made again under its namespace on this machine's collector, the tracker is the default in its place.
            app.applicationComponent()
            Snowplow.createTracker(app, "tordeno.android", NetworkConfiguration("http://127.0.0.1:${collector.address.port}"), TrackerConfiguration("Tordeno"))
            homeScreen()
            val opened = framesUntil { received.firstOrNull { it.getString("schema") == "iglu:ca.brideria/event_tordeno_app_opened/jsonschema/1-0-0" } }
            assertEquals("user", opened?.getJSONObject("data")?.getString("source"))
        } finally {
            collector.stop(0)
        }
    }
}
