/*
 * Holds a Gson-mapped photo URL with an optional style and pixel size, and parcels it. Each
 * optional field is written after an int flag, 0 for absent and 1 for present, and
 * createFromParcel reads those flags in the same order to decide whether a value follows.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhotoDO(

        @SerializedName("url")
        val url: String,

        @SerializedName("styles")
        val styles: StyleDO? = null,

        @SerializedName("height")
        val height: Int? = null,

        @SerializedName("width")
        val width: Int? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The style's own fields are written inline, so StyleDO.CREATOR must read exactly what
            // StyleDO.writeToParcel writes.
            styles.writeToParcel(dest, flags)
        }

        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }

        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PhotoDO> = object : Parcelable.Creator<PhotoDO> {

            override fun createFromParcel(source: Parcel): PhotoDO {
                // Arguments are evaluated left to right, so each flag is read just before its
                // value; for a height of 480 and no width, the ints 1, 480, 0 are read back as 480
                // and null.
                return PhotoDO(source.readString()!!,
                        if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PhotoDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
