/*
 * Carries an optional width and height, parsed from JSON by Gson and passed through a Parcel. A
 * Parcel int cannot be null, so each value is written as a marker int followed by the value, and
 * the value is written only when it is present.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SizeDO (
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null) : Parcelable {
    /**
     * Reads a marker and then a value for each field. For example, width null and height 40 are
     * stored as 0, 1, 40 and read back as null, 40.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizeDO> {
        override fun createFromParcel(parcel: Parcel): SizeDO {
            return SizeDO(parcel)
        }

        override fun newArray(size: Int): Array<SizeDO?> {
            return arrayOfNulls(size)
        }
    }
}
