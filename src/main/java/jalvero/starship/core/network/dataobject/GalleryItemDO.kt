/*
 * One gallery entry read by Gson, pairing a required photo with optional description and credit
 * text objects, and parcelable for Android.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryItemDO(
        @SerializedName("photo") val photo: PhotoDO,
        @SerializedName("description") val description: TextDO? = null,
        @SerializedName("credit") val credit: TextDO? = null
) : Parcelable
