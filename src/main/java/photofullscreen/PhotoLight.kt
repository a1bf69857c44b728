package photofullscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Photo item data class for fullscreen.
 */
@Parcelize
data class PhotoLight(
    val id: String,
    val pictureUrl: String,
    val animationUrl: String?,
    val title: TextDO?,
    val credit: TextDO?,
    val description: TextDO?
) : Parcelable
