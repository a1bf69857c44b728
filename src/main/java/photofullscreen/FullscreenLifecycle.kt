package photofullscreen

/**
 * The activity's side of a photo shown full screen: the orientation is let free while the photo
 * is shown, and locked to portrait again when it closes.
 */
interface FullscreenLifecycle {

    fun restoreOrientation()

    fun lockOrientation()
}
