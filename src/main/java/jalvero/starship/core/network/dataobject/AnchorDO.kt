/*
 * Holds an optional title and module index that Gson reads from JSON, and parcels each of them
 * behind a 0/1 presence flag; the creator reads the two flags in the same order they are written.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorDO(
    @SerializedName("title")
    val title: TextDO? = null,
    @SerializedName("moduleIndex")
    val moduleIndex: Int? = null) : Parcelable {

    class AnchorCreator : Parcelable.Creator<AnchorDO> {
        override fun createFromParcel(parcel: Parcel) = AnchorDO(
            if (parcel.readInt() != 0) TextDO.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AnchorDO>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        // A nullable Int is written as a flag plus a value, so a moduleIndex of 3 becomes the ints
        // 1 then 3, and null becomes a single 0; the flag decides whether the creator reads a
        // second int.
        if (moduleIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(moduleIndex)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorDO> = AnchorCreator()
    }
}
