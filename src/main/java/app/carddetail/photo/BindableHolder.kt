package app.carddetail.photo

/**
 * A photo row as its card sees it: whether its style scales it, and stopping the media it plays.
 */
interface BindableHolder {

    fun isScaled(): Boolean

    fun stopVisibleAudio()
}
