/*
 * Card event for a photo tap carrying its tag, optional photo, photo list, chosen URL and tapped
 * view; equality also compares the list and view.
 */
package jalvero.tordeno.base

import android.view.View
import photofullscreen.PhotoLight

data class CardPhotoClicked(
    val tag: String,
    val module: PhotoLight?,
    val photoLights: ArrayList<PhotoLight>,
    val selectedImageUrl: String,
    val clickedView: View
) : CardEvent
