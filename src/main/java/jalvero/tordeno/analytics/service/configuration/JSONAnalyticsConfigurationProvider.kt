/*
 * Decides which analytics providers receive each named event, using rules read once from a bundled
 * JSON asset when the object is built. Gson turns the asset into the nested data classes below.
 * isEventEnabled then looks up the event by name and checks the event's provider against that
 * entry's mode.
 */
package jalvero.tordeno.analytics.service.configuration

import app.analytics4.AnalyticsEvent
import android.content.Context
import app.android.readAssetText
import com.google.gson.Gson
import logging.Logger
import com.google.gson.annotations.SerializedName

internal class JSONAnalyticsConfigurationProvider(
        context: Context,
        jsonConverter: Gson,
) : AnalyticsEventFilter {
    private val configurationFileName = "events_configuration.json"

    /**
     * Parsed eagerly in the constructor, so any failure reading or parsing the asset surfaces when
     * the provider is created.
     */
    private val configuration: AnalyticsConfigurationDO =
        jsonConverter.fromJson(
            context.readAssetText(configurationFileName),
            AnalyticsConfigurationDO::class.java,
        )

    override fun isEventEnabled(event: AnalyticsEvent, eventName: String): Boolean {
        val eventConfig = configuration.events[eventName]

        // Events absent from the map are never filtered.
        if (eventConfig == null) {
            Logger.log("No analytics configuration provided for $eventName, sending to all providers.")
            return true
        } else {
            // && binds tighter than ||, so at most one mode branch can hold; e.g. mode ONLY with
            // providers [a] lets provider a through and blocks b, while IGNORE with [a] does the
            // reverse.
            return eventConfig.mode == AnalyticsConfigurationDO.ConfigurationDO.ModeDO.ONLY &&
                eventConfig.providers.contains(event.providerName) ||

                (
                    eventConfig.mode == AnalyticsConfigurationDO.ConfigurationDO.ModeDO.IGNORE &&
                        !eventConfig.providers.contains(event.providerName)
                    )
        }
    }

    private data class AnalyticsConfigurationDO(val events: Map<String, ConfigurationDO>) {
        data class ConfigurationDO(val mode: ModeDO, val providers: List<String>) {
            enum class ModeDO {
                /**
                 * Maps the lowercase JSON strings "only" and "ignore" to these constants.
                 */
                @SerializedName("only") ONLY, @SerializedName("ignore") IGNORE
            }
        }
    }
}
