/*
 * Card event for a closed card by id, with optional cause and engagement flag.
 */
package jalvero.tordeno.base

import app.analytics2.AnalyticsEvent

data class CardClosed(
    val id: String,
    val cause: AnalyticsEvent?,
    val isEngaged: Boolean,
) : CardEvent
