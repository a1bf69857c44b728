/*
 * Card event recording an audio start with its URL, article id, playback action and content
 * source.
 */
package jalvero.tordeno.base

import app.analytics2.ContentSource
import app.analytics2.PlaybackAction

data class AudioStartedEvent(
    val audioUrl: String,
    val articleId: String,
    val audionStartedActionType: PlaybackAction,
    val sourceEvent: ContentSource
) : CardEvent
