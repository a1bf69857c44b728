package photofullscreen

import android.view.View

/**
 * What the photo screens tell the app about a card's photos: a click that opens one fullscreen,
 * a tap, the fullscreen opening and closing, and the end of its animation.
 */
interface FullscreenDirector {

    fun emitCardPhotoClicked(tag: String, photoLight: PhotoLight?, photoLights: ArrayList<PhotoLight>, selectedImageUrl: String, clickedView: View)

    fun emitPhotoFullscreenAnimationEnded(tag: String)

    fun onPhotoTapped(tag: String, photoLight: PhotoLight?, url: String)

    fun emitFullscreenPhotoClosed()

    fun emitPhotoFullscreenOpened(tag: String)

    /**
     * Ends the fullscreen of a card once its fragment is removed.
     */
    fun close()
}
