/*
 * Gives the preview image address: a video's thumbnail, or the source's own url for any other
 * kind.
 */
package app.article

val MediaSource.thumbnail: String get() =
    when(this) {
        is VideoMediaSource -> thumbnail
        else -> url
    }
