package jalvero.tordeno.base

import app.article.EmbeddedModel

/**
 * Asks for a single vertical video opened from a deeplink.
 */
data class VerticalVideoOpenedFromDeeplink(val verticalVideo: EmbeddedModel) : MediaEvent
