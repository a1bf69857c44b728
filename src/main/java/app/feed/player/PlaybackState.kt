package app.feed.player

/** What a feed post's video is asked to do: play, or stop where it is. */
enum class PlaybackState {
    PLAY,
    STOP,
}
