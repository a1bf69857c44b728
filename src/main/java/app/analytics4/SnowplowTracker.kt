/*
 * Sends app events to Snowplow as self-describing events. track runs each event through an
 * optional editor and drops it if the result is a CanceledEvent. Otherwise it turns the event into
 * text maps with consent context entities, logs a debug dump and publishes it. Construction first
 * creates and registers the default Snowplow tracker, then starts a background coroutine that
 * waits for a session id and sends it on the event bus as TrackerStarted. Each published event's
 * merged data also goes to subject as a string, and its event_id, when present, is kept in
 * lastEventId.
 */
package app.analytics4

import android.content.Context

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.LogLevel

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.TrackerStarted

import context.event.BaseEvent
import context.event.CanceledEvent

import consent.ConsentTracker

import logging.Logger

import useragent.UserAgentProvider

class SnowplowTracker(
    private val navigationDirector: AppEventBus,
    private val context: Context,
    private val userConsentContextMapper: ConsentTracker
) : AnalyticsEvent {
    companion object {
        private const val TRACKER_NAME = "snowplow"
    }

    /**
     * Optional hook set by setEventEditor; it may rewrite an event, and a null result makes track
     * fall back to the unedited event.
     */
    private var eventEditor: ((BaseEvent) -> BaseEvent?)? = null

    /**
     * Gets the string form of every published event's merged map; as a PublishSubject it is hot,
     * so subscribers see only events published after they subscribe.
     */
    val subject = PublishSubject.create<String>()
    /**
     * Keeps its previous value when a published event has no event_id key.
     */
    var lastEventId: String = ""

    init {
        // Registers the default tracker before the session polling starts, so the first poll can
        // already find it.
        initTracker()
        CoroutineScope(Dispatchers.Default).launch {
            sessionFlow().collect { sessionId ->
                navigationDirector.emitTrackerStarted(TrackerStarted(sessionId))
            }
        }
    }

    override fun track(event: BaseEvent) {
        val baseEvent = eventEditor?.invoke(event) ?: event
        // An editor can suppress an event by returning a CanceledEvent; nothing is logged or sent
        // for it.
        if (baseEvent is CanceledEvent) {
            return
        }

        val snowPlowEvent = toSnowPlowEvent(baseEvent)

        Logger.debug("Publishing Snowplow event:\n${snowPlowEvent.toDebugString()}")

        publish(snowPlowEvent)
    }

    fun setEventEditor(editFun: (BaseEvent) -> BaseEvent?) {
        eventEditor = editFun
    }

    private fun publish(event: SnowPlowEvent) {
        SelfDescribing(
            event.name,
            event.data.event
        ).apply {
            entities(event.data.context.map { SelfDescribingJson(it.key, it.value) })
            // The id comes from the merged map, so an event_id in the event parameters wins over
            // one in a context entity.
            lastEventId = event.data.getMerged()["event_id"] ?: lastEventId
        }.also { event -> Snowplow.defaultTracker?.track(event) }

        subject.onNext(event.data.getMerged().toString())
    }

    // Polls every second until the default tracker has a session id, then emits it once.
    private fun sessionFlow(): Flow<String> = flow {
        var token: String? = null
        do {
            // Reset on each pass so that a missing tracker, a missing session or a thrown read
            // leads to another one-second wait.
            token = null
            Snowplow.defaultTracker?.let { tracker ->
                runCatching { tracker.session?.sessionId }
                    .onSuccess {
                        token = it
                    }
            }
            if (token == null) {
                delay(1000)
            } else {
                emit(token!!)
            }
        } while (token == null)
    }

    private fun toSnowPlowEvent(event: BaseEvent): SnowPlowEvent {
        // Each consent context value is cast to a map and turned into strings; the outer keys
        // become the schemas of the entities built in publish.
        val data =
            SnowPlowEvent.Data(
                userConsentContextMapper.enrichEvent(event).mapValues { (it.value as Map<*, *>).toStringMap() },
                event.parameters.toStringMap()
            )
        return SnowPlowEvent(event.name, data)
    }

    /**
     * Snowplow data are text: a null value is sent as "null", as the consent context does.
     */
    private fun Map<*, *>.toStringMap(): Map<String, String> =
        entries.associate { (key, value) -> key.toString() to value.toString() }

    private fun initTracker() {
        // Every request to the collector carries the app's user agent header.
        val co = NetworkConfiguration("main.collector.example")
            .requestHeaders(mapOf("user-agent" to UserAgentProvider.userAgent()))
        val trackerConfiguration =
            TrackerConfiguration("Tordeno")
                .sessionContext(true)
                .logLevel(LogLevel.OFF)
                .geoLocationContext(true)
                .applicationContext(true)
                .exceptionAutotracking(false)
        Snowplow.setTrackerAsDefault(
            Snowplow.createTracker(this.context, "tordeno.android", co, trackerConfiguration)
        )
    }

    private data class SnowPlowEvent(
        val name: String,
        val data: Data
    ) {
        data class Data(val context: Map<String, Map<String, String>>, val event: Map<String, String>) {
            fun getMerged(): Map<String, String> {
                val merged = mutableMapOf<String, String>()
                // Context entries go in first and event data last, so on a shared key the event
                // wins: context {"a": {"id": "1"}} with event {"id": "2"} merges to id = "2".
                // Between contexts, a later one overrides an earlier one.
                context.asSequence().flatMap { it.value.asSequence() }.forEach { merged[it.key] = it.value }
                merged.putAll(event)
                return merged
            }
        }

        fun toDebugString(): String = buildString {
            appendLine("  Event: $name")
            appendLine("  Context:")
            data.context.forEach { contextEntry ->
                val contextName = contextEntry.key
                val contextData = contextEntry.value
                appendLine("    $contextName:")
                contextData.forEach { dataEntry ->
                    var value = dataEntry.value
                    // Values longer than 50 characters are cut to 47 plus "...", 50 in all; a
                    // 60-character value prints as its first 47 characters and the ellipsis.
                    if (value.length > 50)
                        value = value.take(47) + "..."

                    appendLine("      ${dataEntry.key} = $value")
                }
            }
            appendLine("  Event Data:")
            data.event.forEach { dataEntry ->
                var value = dataEntry.value
                // Same 50-character cut as for context values.
                if (value.length > 50)
                    value = value.take(47) + "..."

                appendLine("    ${dataEntry.key} = $value")
            }
        }
    }

    override val providerName: String = TRACKER_NAME
}
