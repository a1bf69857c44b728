/*
 * Video media source that adds a thumbnail (used as its preview), a start offset, a duration and a
 * mute flag. Unlike the other sources, it requires a non-null gradient style.
 */
package app.article

class VideoMediaSource internal constructor(override val url: String,
                                     val thumbnail: String,
                                     private val start: Long,
                                     val duration: Long,
                                     private val muted: Boolean,
                                     gradientType: GradientStyle) : MediaSource(url, gradientType)
