/*
 * Carries one video's playback settings and its light and dark styles, which
 * VideoModuleModelAssembler fills in with defaults for absent source fields.
 */
package app.video.module

import app.style.StyleModel

data class VideoObjectModel(
    val url: String,
    val uid: String,
    val thumbnail: String,
    val start: Long,
    val duration: Long,
    val loop: Boolean,
    val autoplay: Boolean,
    val showSeekbar: Boolean,
    val width: Int,
    val height: Int,
    val adTagUrl: String?,
    val tag: String,
    val style: StyleModel,
    val darkStyle: StyleModel?
)
