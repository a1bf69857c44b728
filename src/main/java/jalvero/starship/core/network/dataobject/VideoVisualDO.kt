/*
 * Describes a video used as a visual, with required kind, url and thumbnail strings and optional
 * duration, start and control values, and copies itself into and out of a Parcel. The three
 * required strings are written bare. Each optional value gets a 0 or 1 presence flag before it,
 * and createFromParcel reads everything in the same sequence.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoVisualDO (
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("url")
    override val url: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("displayedDuration")
    val displayedDuration: Int? = null,
    @SerializedName("start")
    val start: Int? = null,
    @SerializedName("control")
    val control: Boolean? = null
): VisualDO, Parcelable {
    /**
     * The order here must mirror createFromParcel exactly, because the reader has no field names
     * to realign on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        if (displayedDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // displayedDuration = 30 is stored as 1 then 30, so the flag keeps a real 0 apart from
            // null.
            parcel.writeInt(displayedDuration)
        }
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(start)
        }
        if (control == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (control) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoVisualDO> {
            override fun createFromParcel(input: Parcel): VideoVisualDO {
                return VideoVisualDO(
                    kind = input.readString()!!,
                    url = input.readString()!!,
                    thumbnail = input.readString()!!,
                    displayedDuration = if (input.readInt() == 0) null else input.readInt(),
                    start = if (input.readInt() == 0) null else input.readInt(),
                    control = if (input.readInt() == 0) null else input.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoVisualDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
