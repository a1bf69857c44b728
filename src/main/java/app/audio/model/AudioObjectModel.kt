/*
 * Immutable data for one audio item: media urls, duration, styles, and title and album text, with
 * playback defaulting to position zero and not completed.
 */
package app.audio.model

import app.style.StyleModel
import app.textobject.TextObjectModel

data class AudioObjectModel(
    val uid: String,
    /**
     * thumb image url
     */
    val visualUrl: String?,
    /**
     * audio url
     */
    val url: String,
    val link: String?,
    /**
     * Audio duration in seconds
     */
    val duration: Int,
    val persisted: Boolean,
    val style: StyleModel,
    val title: TextObjectModel,
    val album: TextObjectModel,
    val darkStyle: StyleModel?,
    val lastPositionPlayed: Int = 0,
    val isCompleted: Boolean = false,
)
