/*
 * Converts each game event type into a ContextEvent with a fixed name, a parameter map taken from
 * the event's fields, and context maps from the injected ContextMapBuilder. Only the panel-opened
 * event passes context objects. Every other mapper calls buildContextMap with the interface
 * defaults, which request no section. The context provider is used only to derive the feed id for
 * panel-opened events.
 */
package app.analytics

import context.event.BaseEvent
import context.event.ContextEvent
import jalvero.tordeno.base.GameArchivesClosed
import jalvero.tordeno.base.GameArchivesOpened
import jalvero.tordeno.base.GameClosed
import jalvero.tordeno.base.GameCompleted
import jalvero.tordeno.base.GameOpened
import jalvero.tordeno.base.GamePanelClosed
import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.base.GameShared
import jalvero.tordeno.base.context.TordenoContextProvider
import app.analytics2.ArchiveSource
import app.analytics.AnalyticsLabelMapper.Companion.feedTypeLabel

class GameEventMapper(
    private val tordenoContextProvider: TordenoContextProvider,
    private val contextAttributesBuilder: ContextMapBuilder,
) {

    /**
     * All defaults apply here, so every flag is false and every context null; with
     * ContextAttributesBuilder this yields an empty context map.
     */
    fun toGameArchivesClosedEvent(event: GameArchivesClosed): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_archive_panel_closed",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("close_method" to event.closeMethod.value),
        )

    fun toGameArchivesOpenedEvent(event: GameArchivesOpened): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_archive_panel_opened",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("open_method" to event.openMethod.value),
        )

    fun toGameClosedEvent(event: GameClosed): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_closed",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("game_uri" to event.gameUri),
        )

    /**
     * A null duration or guessDistribution is sent as an empty string, so both keys are always
     * present.
     */
    fun toGameCompletedEvent(event: GameCompleted): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_completed",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf(
                "game_uri" to event.gameUri,
                "duration" to (event.duration ?: ""),
                "guess_distribution" to (event.guessDistribution ?: ""),
            ),
        )

    fun toGameOpenedEvent(event: GameOpened): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_opened",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("game_uri" to event.gameUri),
        )

    fun toGamePanelClosedEvent(event: GamePanelClosed): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_panel_closed",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf(
                "close_method" to event.closedMethod.value,
                "screen" to event.screen.value,
                "focused_time" to event.focusTime,
                "game_uri" to event.gameUri,
            ),
        )

    fun toGamePanelOpenedEvent(event: GamePanelOpened): BaseEvent {
        // Copies carouselData field by field without the null checks of toCarouselContextFromItem.
        // A carousel missing its count or position still yields a section, where those fields
        // become "null".
        val carouselContext = event.analyticsData?.carouselData?.let {
            CarouselContext(
                carouselId = it.carouselId,
                carouselName = it.carouselName,
                carouselItemCount = it.carouselItemCount,
                cardPosition = it.carouselCardPosition,
            )
        }

        // feedId comes from the layout size label, not from feedData. A null layoutSize gives a
        // null id, which the builder writes as an empty feed_id.
        val feedContext = event.analyticsData?.feedData?.let {
            FeedContext(
                feedId = tordenoContextProvider.layoutSize?.feedTypeLabel(),
                blockName = it.blockName,
                cardPosition = it.cardPosition,
            )
        }

        // Only the carousel and feed sections can appear; no app section is requested. An
        // UNSPECIFIED openMethod is sent as an empty string instead of its value.
        return ContextEvent(
            name = "event_tordeno_game_panel_opened",
            contextParameters = contextAttributesBuilder.buildContextMap(
                carouselContext = carouselContext,
                feedContext = feedContext,
            ),
            parameters = mapOf(
                "open_method" to if (event.openMethod != ArchiveSource.UNSPECIFIED) event.openMethod.value else "",
                "game_uri" to event.gameUri,
            ),
        )
    }

    /**
     * A null result or guessDistribution is sent as an empty string, keeping the parameter keys
     * fixed.
     */
    fun toGameSharedEvent(event: GameShared): BaseEvent =
        ContextEvent(
            name = "event_tordeno_game_shared",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf(
                "game_uri" to event.gameUri,
                "result" to (event.result ?: ""),
                "guess_distribution" to (event.guessDistribution ?: ""),
            ),
        )
}
