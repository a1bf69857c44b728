package jalvero.tordeno.base.service

/**
 * One entry of the braze_analytics_settings remote value (a map keyed by event). Nothing reads an
 * entry's fields yet, so it holds none.
 */
class BrazeAnalyticsSettingData
