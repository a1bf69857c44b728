package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [VisualDO] describing a photo.
 *
 * @param kind The kind of visual
 * @param url The URL from which the photo can be downloaded
 * @param width The width of the photo
 * @param height The height of the photo
 * @param description Some text describing the subject of the picture
 * @param credit Text describing the authors of the picture
 * @param styles The styles applied to the photo
 *
 * @see VisualDO
 */
data class PhotoVisualDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("url") override val url: String,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("description") val description: TextDO? = null,
    @SerializedName("credit") val credit: TextDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : VisualDO, Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match the reads in createFromParcel exactly. Each nullable field is
     * written as a 0 flag, or as a 1 flag followed by its value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(url)
        if (width == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        if (height == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (description == null) dest.writeInt(0) else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
        if (credit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            credit.writeToParcel(dest, flags)
        }
        if (styles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    class PhotoVisualCreator: Parcelable.Creator<PhotoVisualDO> {
        /**
         * Arguments are evaluated left to right, so each readInt flag is consumed just before the
         * value it guards. For a width of 640 the parcel holds 1, then 640.
         */
        override fun createFromParcel(parcel: Parcel) =
            PhotoVisualDO(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PhotoVisualDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoVisualDO> = PhotoVisualCreator()
    }
}
