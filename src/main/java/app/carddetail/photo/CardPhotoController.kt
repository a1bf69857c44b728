package app.carddetail.photo

import android.view.View
import app.module.ModuleViewHolder
import app.module.assembly.ModuleAdapter

/**
 * Opens a card's photos full screen and closes them again.
 */
interface CardPhotoController {

    /**
     * Opens the photos of the card that cardVerticalAdapter shows, at selectedImageUrl.
     */
    fun openPhotoFullscreen(
        sender: ModuleViewHolder?,
        cardVerticalAdapter: ModuleAdapter,
        selectedImageUrl: String,
        clickedView: View,
    )

    /**
     * Returns true when a full-screen photo was open and is closing.
     */
    fun closeFullscreen(): Boolean
}
