/*
 * Card event recording an audio stop with its URL, article, percentage value and content source.
 */
package jalvero.tordeno.base

import app.analytics2.ContentSource

data class AudioStoppedEvent(
    val audioUrl: String,
    val articleId: String,
    val percentage: Int,
    val sourceEvent: ContentSource
) : CardEvent
