package jalvero.tordeno.base.service

/**
 * One daily window for the dynamic showcase fetch, read from remote configuration: it opens at
 * startHour and lasts durationMinutes.
 */
data class TimeConfigurationDO(
    val startHour: Long,
    val durationMinutes: Long,
)
