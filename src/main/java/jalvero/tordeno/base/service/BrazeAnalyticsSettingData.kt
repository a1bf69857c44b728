package jalvero.tordeno.base.service

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Duration

/**
 * One entry of the braze_analytics_settings remote value (a map keyed by event name), read by
 * EventThrottle: at most [limit] sends of the event, then none until [interval] has passed.
 */
class BrazeAnalyticsSettingData(
    @SerializedName("interval") private val intervalSeconds: Long = 0,
    val limit: Int = 0,
) {
    /**
     * The remote value is in seconds.
     */
    val interval: Duration
        get() = Duration.ofSeconds(intervalSeconds)
}
