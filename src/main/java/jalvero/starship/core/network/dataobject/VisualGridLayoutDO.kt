/*
 * Holds an optional line count for a grid layout and parcels it by hand as a presence flag
 * followed by the value.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisualGridLayoutDO(
    @SerializedName("lines")
    val lines: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A line count of 3 is written as 1 then 3, and null as a single 0. createFromParcel
            // reads the flag first and only reads the count when the flag is non-zero.
            if (lines == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lines)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisualGridLayoutDO> = VisualGridLayoutDOCreator()
    }

    class VisualGridLayoutDOCreator : Parcelable.Creator<VisualGridLayoutDO> {
        override fun createFromParcel(parcel: Parcel): VisualGridLayoutDO = with(parcel) {
            VisualGridLayoutDO(
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<VisualGridLayoutDO?> = arrayOfNulls(size)
    }
}
