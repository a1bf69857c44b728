/*
 * Describes a media item with an optional uid and a required url and thumbnail, which Gson fills.
 * It is parceled as three strings in declaration order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaDO(
        @SerializedName("uid") val uid: String? = null,
        @SerializedName("url") val url: String,
        @SerializedName("thumbnail") val thumbnail: String
): Parcelable {

    /**
     * The two `!!` reads throw NullPointerException if url or thumbnail come back null; only uid
     * may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * This write order must match the constructor's read order, or the fields would be swapped on
     * unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uid)
            writeString(url)
            writeString(thumbnail)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaDO> {
        override fun createFromParcel(parcel: Parcel): MediaDO {
            return MediaDO(parcel)
        }

        override fun newArray(size: Int): Array<MediaDO?> {
            return arrayOfNulls(size)
        }
    }
}
